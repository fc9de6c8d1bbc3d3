/*
 * Shows a page of configured components as RecyclerView rows, one row for each entry of the list
 * given to the constructor. Each entry is a Gson LinkedTreeMap: its "name" picks a component and
 * its "params" map configures it. getItemViewType turns the name into a number, and
 * onBindViewHolder switches on that number to build a new component view and put it in the row's
 * container. Every row inflates the same layout, so each bind first empties the container.
 * frompage, set through setFrompage, changes banner height and navigation grid styling, and a
 * static flag lets the floating button appear only once per process.
 */
package com.by.yuquan.app.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.GridView;
import com.by.yuquan.app.component.GridViewGroup;
import com.by.yuquan.app.component.HorizontalNavSlideView;
import com.by.yuquan.app.component.ListNavGroup;
import com.by.yuquan.app.component.MoveMenu;
import com.by.yuquan.app.component.MySelftProfitView;
import com.by.yuquan.app.component.MyselfTitleBar1;
import com.by.yuquan.app.component.ScrollTextView;
import com.by.yuquan.app.component.TitleBar_1;
import com.by.yuquan.app.component.TitleBar_Super;
import com.by.yuquan.app.component.ZixuanView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.component.model.GridViewNavModel;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import static com.by.yuquan.app.component.util.BaseCrateVeiw.*;

public class AutoViewAdapter extends RecyclerView.Adapter<AutoViewAdapter.ViewHolder> {

    /**
     * Entries are read as LinkedTreeMap objects with "name" and "params" keys. The constructor
     * replaces this empty default with the caller's list reference itself.
     */
    private List list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the last holder made by onCreateViewHolder; onBindViewHolder works on its own
     * parameter of the same name.
     */
    private  ViewHolder viewHolder = null;
    /**
     * Page selector read while binding. 3 gives banners a 150dp height and 1 restyles the
     * navigation grid; any other value, including the default 0, leaves both as built.
     */
    private  int frompage = 0;
    /**
     * Static, so every adapter in the process shares it. Once any adapter has shown the floating
     * button, later binds of type 21 in any adapter add nothing.
     */
    private static boolean isFirstRed = true;
    public AutoViewAdapter(Context context, List list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their styling
     * until they are bound again.
     */
    public void setFrompage(int frompage){
        this.frompage= frompage;
    }
    @Override
    public int getItemViewType(int position) {
        // The numbers 0 to 21 follow the order of the name tests in the chain, and a name that
        // matches none gives -1. The constants call equals, so a missing or null name gives -1 and
        // does not throw. Example: "edit-slide" fails the first five tests and returns 5.
        LinkedTreeMap diyData= (LinkedTreeMap)list.get(position);

        return (EDIT_MALL_HEADER.equals(diyData.get("name")))?0:
                (EDIT_MALL_HOT_SEARCH.equals(diyData.get("name")))?1:
                        (EDIT_MALL_NOTICE.equals(diyData.get("name")))?2:
                                (EDIT_HEADER.equals(diyData.get("name")))?3:
                                        (EDIT_HEADER_CATEGORY.equals(diyData.get("name")))?4:
                                                (EDIT_SLIDE.equals(diyData.get("name")))?5:
                                                        (EDIT_NAV_SLIDE.equals(diyData.get("name")))?6:
                                                                (EDIT_NAV.equals(diyData.get("name")))?7:
                                                                        (EDIT_IMG.equals(diyData.get("name")))?8:
                                                                                (EDIT_NAV_GROUP.equals(diyData.get("name")))?9:
                                                                                        (EDIT_GOODS_SLIDE.equals(diyData.get("name")))?10:
                                                                                                (EDIT_CUBE.equals(diyData.get("name")))?11:
                                                                                                        (EDIT_LINE.equals(diyData.get("name")))?12:
                                                                                                                (EDIT_BLANK.equals(diyData.get("name")))?13:
                                                                                                                        (EDIT_RICH_TEXT.equals(diyData.get("name")))?14:
                                                                                                                                (EDIT_TEXT.equals(diyData.get("name")))?15:
                                                                                                                                        (EDIT_BOBAO.equals(diyData.get("name")))?16:
                                                                                                                                                (EDIT_MY_HEADER.equals(diyData.get("name")))?17:
                                                                                                                                                        (EDIT_MY_EARNINGS.equals(diyData.get("name")))?18:
                                                                                                                                                                (EDIT_NAV_GROUP2.equals(diyData.get("name")))?19:
                                                                                                                                                                        (SUPER_HEADER.equals(diyData.get("name")))?20:
                                                                                                                                                                                (EDIT_XF_BUTTON.equals(diyData.get("name")))?21:-1;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every type inflates this one layout; the type only matters in onBindViewHolder, where
        // the component is built.
        View view = mInflater.inflate(R.layout.autoviewadapter_layout, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        LinkedTreeMap diyData= (LinkedTreeMap)list.get(i);

        // A recycled row still holds the views of the entry it showed before.
        viewHolder.autoview_items.removeAllViews();
        if(diyData!= null){
            // Types with no case here (0, 1, 2, 4, 11, 12, 14, 15 and -1) leave the cleared
            // container with no component view.
            switch (getItemViewType(i)){
                case 3:{
                    //抬头
                    TitleBar_1 titleBar_1 = new TitleBar_1(context);
                    titleBar_1.updateView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(titleBar_1);
                }
                break;
                case 5:{
                    //轮播图
                    BannerView bannerView = new BannerView(context);
                    // On page 3 the fixed 150dp height, converted to pixels, is set before
                    // updateView runs.
                    if(frompage == 3){
                        bannerView.setBannerH(ScreenTools.instance(context).dip2px(150));
                    }
                    BannerModel bannermodel = new BannerModel((LinkedTreeMap) diyData.get("params"));
                    // Every banner built here is given the corner value 8 on its model.
                    bannermodel.setRoundcorners(8);
                    bannerView.updateView(bannermodel);
                    viewHolder.autoview_items.addView(bannerView);
                }
                break;
                case 6:{
                    //滑动导航
                    HorizontalNavSlideView nvg_gridView = new HorizontalNavSlideView(context);
                    GridViewNavModel gridViewModel = new GridViewNavModel((LinkedTreeMap) diyData.get("params"));
                    nvg_gridView.updateView(gridViewModel);
                    viewHolder.autoview_items.addView(nvg_gridView);
                }
                break;
                case 7: {
                    //导航
                    GridView gridView = new GridView(context);
                    // On page 1 the 30 icon size is set before updateView fills the grid; the
                    // background and layout params below are applied afterwards.
                    if(frompage ==1 ){
                        gridView.setItemImageWH(30);
                    }
                    gridView.updateView((LinkedTreeMap) diyData.get("params"));
                    if(frompage == 1){
                        gridView.gridview_layout.setBackground(context.getResources().getDrawable(R.drawable.white_shape_2));
                        // On page 1 the grid's inner layout becomes a full-width strip 70dp tall,
                        // inset 15dp left and right, on the white_shape_2 background. dip2px
                        // converts each dp value to pixels for this screen.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(70));
                        int marg = ScreenTools.instance(context).dip2px(15);
                        layoutParams.setMargins(marg,0,marg,0);
                        gridView.gridview_layout.setLayoutParams(layoutParams);
                    }
                    viewHolder.autoview_items.addView(gridView);
                }
                break;
                case 8: {
                    // The static helper from BaseCreateViewImp builds the image row and adds it to
                    // the container itself.
                    AutoCreateView.createImageView(context,viewHolder.autoview_items, (LinkedTreeMap) diyData.get("params"));
                }
                break;
                case 9: {
                    //EDIT_NAV_GROUP
                    GridViewGroup gridViewGroup = new GridViewGroup(context);
                    gridViewGroup.updateView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(gridViewGroup);
                }
                break;
                case 10: {
                    //EDIT_GOODS_SLIDE
                    ZixuanView tuiJianView = new ZixuanView(context);
                    tuiJianView.updateView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(tuiJianView);
                }
                break;
                case 13:{
                    LinearLayout linearlayout = new LinearLayout(context);
                    // Example: a params height of 20.0 becomes the text "20.0", then h = 20 and
                    // the spacer is dip2px(20) pixels tall and full width.
                    String hS = String.valueOf(((LinkedTreeMap) diyData.get("params")).get("height")).replace("\"","");

                    int h = 0;
                    // A JSON number comes as a double ("20.0") and is cut to an int. Any text
                    // Double.parseDouble rejects, such as "null" from a missing key, leaves h at 0
                    // and the spacer has zero height.
                    try{
                        h  = (int) Double.parseDouble(hS);
                    }catch (Exception e){

                    }
                    ViewGroup.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(h));
                    linearlayout.setLayoutParams(layoutparams1);
                    // bgColor goes through the same quote stripping, and ColorUtil.formtColor
                    // turns the text into a color int.
                    linearlayout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(((LinkedTreeMap) diyData.get("params")).get("bgColor")).replace("\"","")));
                    viewHolder.autoview_items.addView(linearlayout);
                }
                break;
                case 16:{
                    //公告
                    ScrollTextView scrollTextView = new ScrollTextView(context);
                    scrollTextView.updateView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(scrollTextView);
                }
                break;
                case 17:{
                    //我的标题
                    MyselfTitleBar1 myselfTitleBar1 = new MyselfTitleBar1(context);
                    myselfTitleBar1.updateView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(myselfTitleBar1);
                }
                break;
                case 18:{
                    //我的收益
                    MySelftProfitView mySelftProfitView = new MySelftProfitView(context);
                    mySelftProfitView.updataView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(mySelftProfitView);
                }
                break;
                case 19:{
                    //listnavgroup
                    ListNavGroup listNavGroup = new ListNavGroup(context);
                    listNavGroup.updataView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(listNavGroup);
                }
                break;
                case 20:{
                    //搜索标题栏
                    TitleBar_Super titleBar_super = new TitleBar_Super(context);
                    titleBar_super.updateView((LinkedTreeMap) diyData.get("params"));
                    viewHolder.autoview_items.addView(titleBar_super);
                }
                break;
                case 21:{//悬浮按钮，只显示一次
                    // Binding runs on the main thread, so the check and the reset below let the
                    // button be built at most once, even when this row is rebound after scrolling.
                    // The button goes into the activity's content root, not into the row. The
                    // context must therefore be an Activity, or the cast throws
                    // ClassCastException.
                    if(isFirstRed){
                         MoveMenu mMoveMenu = MoveMenu.getInstance(context);
                        // init runs before updateView and showInView on the instance that
                        // getInstance returns.
                        mMoveMenu.init();
                        mMoveMenu.updateView((LinkedTreeMap) diyData.get("params"));
                        ViewGroup root_view = ((Activity) context).findViewById(android.R.id.content);
                        mMoveMenu.showInView(root_view);
                        isFirstRed = false;
                    }
                }
                break;
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes for an entry whenever entries are inserted
        // or removed before it.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so no rows are shown and getItemViewType is
        // never called.
        return (list != null && list.size()!=0)?list.size():0;
    }


    /**
     * Wraps only the autoview_items container, which every bind clears and refills.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        public LinearLayout autoview_items;
        public ViewHolder(View convertView){
            super(convertView);
            autoview_items = convertView.findViewById(R.id.autoview_items);
        }

    }
}
