/*
 * Builds a page directly into one ViewGroup. createView walks the list of component entries in
 * order and appends one view for each recognised "name", configured from its "params" map. The
 * component choices and frompage tweaks mostly match AutoViewAdapter. Unlike the adapter, it also
 * builds the category header, with the optional fragment, and the cube images, and it shows the
 * floating button every time it meets that entry. setBaseFragment and setFrompage only matter if
 * called before createView, and the context must be an Activity when a floating-button entry is
 * present.
 */
package com.by.yuquan.app.component.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.CudeImageView;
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
import com.by.yuquan.app.component.TopViewPager;
import com.by.yuquan.app.component.ZixuanView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.component.model.GridViewNavModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public  class AutoCreateView extends BaseCreateViewImp {


    private Context context;
    /**
     * Optional. It is handed only to TopViewPager for category headers and is skipped while null.
     */
    private BaseFragment baseFragment;
    /**
     * Same meaning as in AutoViewAdapter: 3 makes banners 150dp tall and 1 restyles the navigation
     * grid.
     */
    private int frompage = 0;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setFrompage(int frompage){
        this.frompage= frompage;
    }

    /**
     * Receives every view that createView adds. Nothing is removed first, so a second createView
     * call appends a second copy of the page.
     */
    private ViewGroup group;
    public AutoCreateView(Context context,ViewGroup group){
        this.group = group;
        this.context = context;
    }

    /**
     * Annotated for API 21 (Lollipop) and up, so lint expects callers to check the version before
     * calling.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void createView(List viewData){
        // The entry order becomes the on-screen order, since each view is appended. An empty list
        // adds nothing. Names with no branch below (mall header, hot search, notice, line, rich
        // text, text and any other) are skipped.
        for(int i = 0;i<viewData.size();i++){
            LinkedTreeMap diyData= (LinkedTreeMap)viewData.get(i);
            // Logs each name and the group's child count before anything is added, which shows how
            // many views the earlier entries produced.
            Log.i("AutocreateVeiw",diyData.get("name")+"");
            Log.i("AutocreateVeiw",group.getChildCount()+"");
            if(EDIT_MALL_HEADER.equals(diyData.get("name"))){

            }else if(EDIT_MALL_HOT_SEARCH.equals(diyData.get("name"))){

            }else if(EDIT_MALL_NOTICE.equals(diyData.get("name"))){

            }else if(EDIT_HEADER.equals(diyData.get("name"))){
                //抬头
                TitleBar_1 titleBar_1 = new TitleBar_1(context);
                titleBar_1.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(titleBar_1);
            }else if(EDIT_HEADER_CATEGORY.equals(diyData.get("name"))){
                //分类抬头
                TopViewPager viewPager = new TopViewPager(context);
                // The fragment reaches the pager only if setBaseFragment was called before
                // createView.
                if (null != baseFragment){
                    viewPager.setBaseFragment(baseFragment);
                }
                viewPager.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(viewPager);
            }else if(EDIT_SLIDE.equals(diyData.get("name"))){
                //轮播图
                BannerView bannerView = new BannerView(context);
                // On page 3 the banner height is fixed at 150dp in pixels. Every banner's model is
                // given the corner value 8.
                if(frompage == 3){
                    bannerView.setBannerH(ScreenTools.instance(context).dip2px(150));
                }
                BannerModel bannermodel = new BannerModel((LinkedTreeMap) diyData.get("params"));
                bannermodel.setRoundcorners(8);
                bannerView.updateView(bannermodel);
                group.addView(bannerView);
            }else if(EDIT_NAV_SLIDE.equals(diyData.get("name"))){
                //滑动导航
                HorizontalNavSlideView nvg_gridView = new HorizontalNavSlideView(context);
                GridViewNavModel gridViewModel = new GridViewNavModel((LinkedTreeMap) diyData.get("params"));
                nvg_gridView.updateView(gridViewModel);
                group.addView(nvg_gridView);
            }else if(EDIT_NAV.equals(diyData.get("name"))){
                //导航
                GridView gridView = new GridView(context);
                // As in AutoViewAdapter, page 1 sets 30 icons before updateView fills the grid. It
                // then gives the inner layout a white strip 70dp tall with 15dp side margins.
                if(frompage ==1 ){
                    gridView.setItemImageWH(30);
                }
                gridView.updateView((LinkedTreeMap) diyData.get("params"));
                if(frompage == 1){
                    gridView.gridview_layout.setBackground(context.getResources().getDrawable(R.drawable.white_shape_2));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(70));
                    int marg = ScreenTools.instance(context).dip2px(15);
                    layoutParams.setMargins(marg,0,marg,0);
                    gridView.gridview_layout.setLayoutParams(layoutParams);
                }
                group.addView(gridView);
            }else if(EDIT_IMG.equals(diyData.get("name"))){
                // Static helper inherited from BaseCreateViewImp; it adds the image row to group
                // itself.
                createImageView(context,group, (LinkedTreeMap) diyData.get("params"));
            }else if(EDIT_NAV_GROUP.equals(diyData.get("name"))){
                //EDIT_NAV_GROUP
                GridViewGroup gridViewGroup = new GridViewGroup(context);
                gridViewGroup.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(gridViewGroup);
            }else if(EDIT_GOODS_SLIDE.equals(diyData.get("name"))){
                //EDIT_GOODS_SLIDE
                ZixuanView tuiJianView = new ZixuanView(context);
                tuiJianView.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(tuiJianView);
            }else if(EDIT_CUBE.equals(diyData.get("name"))){
                // CudeImageView adds itself to the group
                new CudeImageView(context,group,(LinkedTreeMap) diyData.get("params"));
            }else if(EDIT_LINE.equals(diyData.get("name"))){

            }else if(EDIT_BLANK.equals(diyData.get("name"))){

                //空白
                LinearLayout linearlayout = new LinearLayout(context);
                // The height is parsed as in the adapter. Quotes are stripped, a JSON number
                // ("20.0") is cut to an int, and text such as "null" gives 0 height.
                String hS = String.valueOf(((LinkedTreeMap) diyData.get("params")).get("height")).replace("\"","");

                int h = 0;
                try{
                    h  = (int) Double.parseDouble(hS);
                }catch (Exception e){

                }
                // Example: height "20.0" gives h = 20, so the spacer is full width and dip2px(20)
                // pixels tall, filled with the bgColor parsed below.
                ViewGroup.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(h));
                linearlayout.setLayoutParams(layoutparams);
                linearlayout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(((LinkedTreeMap) diyData.get("params")).get("bgColor")).replace("\"","")));
                group.addView(linearlayout);

            }else if(EDIT_RICH_TEXT.equals(diyData.get("name"))){
                //富文本

            }else if(EDIT_TEXT.equals(diyData.get("name"))){
                //文本
            }else if(EDIT_BOBAO.equals(diyData.get("name"))){
                //公告
                ScrollTextView scrollTextView = new ScrollTextView(context);
                scrollTextView.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(scrollTextView);

            }else if(EDIT_MY_HEADER.equals(diyData.get("name"))){
                //我的标题
                MyselfTitleBar1 myselfTitleBar1 = new MyselfTitleBar1(context);
                myselfTitleBar1.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(myselfTitleBar1);
            }else if(EDIT_MY_EARNINGS.equals(diyData.get("name"))){
                //我的收益
                MySelftProfitView mySelftProfitView = new MySelftProfitView(context);
                mySelftProfitView.updataView((LinkedTreeMap) diyData.get("params"));
                group.addView(mySelftProfitView);
            }else if(EDIT_NAV_GROUP2.equals(diyData.get("name"))){
                //listnavgroup
                ListNavGroup listNavGroup = new ListNavGroup(context);
                listNavGroup.updataView((LinkedTreeMap) diyData.get("params"));
                group.addView(listNavGroup);
            }else if(SUPER_HEADER.equals(diyData.get("name"))){
                //搜索标题栏
                TitleBar_Super titleBar_super = new TitleBar_Super(context);
                titleBar_super.updateView((LinkedTreeMap) diyData.get("params"));
                group.addView(titleBar_super);
            }else if(EDIT_XF_BUTTON.equals(diyData.get("name"))){
                // There is no once-only flag here. Every floating-button entry, in every
                // createView call, runs init and shows the menu again in the activity's content
                // root, and the cast needs the context to be an Activity.
                MoveMenu mMoveMenu = MoveMenu.getInstance(context);
                mMoveMenu.init();
                mMoveMenu.updateView((LinkedTreeMap) diyData.get("params"));
                ViewGroup root_view = ((Activity) context).findViewById(android.R.id.content);
                mMoveMenu.showInView(root_view);

            }
        }
    }
}
