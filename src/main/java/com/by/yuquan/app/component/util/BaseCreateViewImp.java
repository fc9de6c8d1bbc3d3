/*
 * Gives the builders of the component-name interface shared static helpers: a left-to-right
 * gradient, and an image row in which each picture opens its configured link when tapped.
 * createImageView takes "items" either as a list or as a keyed map, treats both alike, builds one
 * GIF-capable image per item, and adds the finished row to the group it is given. createView is
 * left to subclasses.
 */
package com.by.yuquan.app.component.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.base.ColorUtil;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public abstract class BaseCreateViewImp implements BaseCrateVeiw {



    /***
     * @param colors 渐变的颜色值
     */
    public static GradientDrawable CreateGradientDrawable(int []colors) {
        GradientDrawable layout_bg = new GradientDrawable();
        //设置方向
        layout_bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT );
        //设置颜色
        layout_bg.setColors(colors);
        //设置渐变类型
        layout_bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return layout_bg;
    }

    public static void createImageView(final Context context,ViewGroup group, final LinkedTreeMap data){
        // LinearLayout is horizontal by default, so the images sit side by side.
        final LinearLayout linearlayout = new LinearLayout(context);
        // One params object is set on the row and on every image: full width, weight 1, centred
        // gravity. The images therefore share the width equally; three images each get a third.
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams1.weight = 1;
        layoutparams1.gravity = Gravity.CENTER;
        linearlayout.setLayoutParams(layoutparams1);
        linearlayout.setGravity(Gravity.CENTER);
        // bgColor is passed on without removing quotes, unlike the blank spacer.
        linearlayout.setBackgroundColor(ColorUtil.formtColor(String.valueOf(data.get("bgColor"))));
        // An ArrayList keeps its list order. For a LinkedTreeMap, keys are walked in the insertion
        // order that Gson's LinkedTreeMap keeps. Any other type, or no items, leaves the row
        // empty.
        if(data.get("items") instanceof ArrayList){
            ArrayList list = (ArrayList)data.get("items");
            for(int i =0;i<list.size();i++){
                final LinkedTreeMap itemData = (LinkedTreeMap)list.get(i);
                GifImageView image = new GifImageView(context);
                image.setLayoutParams(layoutparams1);
                image.startAnimation();
                // Glide loads the "img" value, turned to text, into the image asynchronously.
                Glide.with(context).load(String.valueOf(itemData.get("img"))).into(image);
                linearlayout.addView(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is read when the image is tapped, not when it is built, and an
                        // item with no link map ignores taps. Quotes are stripped from url, type
                        // and label before they go into a Linked for ActivityManager.
                        LinkedTreeMap link = (LinkedTreeMap)itemData.get("link");
                        if(link!= null){
                            String url = String.valueOf(link.get("url")).replace("\"","");
                            String type = String.valueOf(link.get("type")).replace("\"","");
                            String label = String.valueOf(link.get("label")).replace("\"","");
                            final Linked linked = new Linked();
                            linked.setUrl(url);
                            linked.setType(type);
                            linked.setLabel(label);
                            ActivityManager.getInstance().startActivity(context,linked);
                        }
                    }
                });
            }
        }else if(data.get("items") instanceof LinkedTreeMap){
            LinkedTreeMap list = (LinkedTreeMap)data.get("items");
            for(Object name : list.keySet()){

                // Each map value must itself be a LinkedTreeMap with "img" and an optional "link",
                // as in the list branch.
                final LinkedTreeMap itemData = (LinkedTreeMap)list.get(name);
                GifImageView image = new GifImageView(context);
                image.setLayoutParams(layoutparams1);
                image.startAnimation();
                Glide.with(context).load(String.valueOf(itemData.get("img"))).into(image);
                linearlayout.addView(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LinkedTreeMap link = (LinkedTreeMap)itemData.get("link");
                        if(link!= null){
                            String url = String.valueOf(link.get("url")).replace("\"","");
                            String type = String.valueOf(link.get("type")).replace("\"","");
                            String label = String.valueOf(link.get("label")).replace("\"","");
                            final Linked linked = new Linked();
                            linked.setUrl(url);
                            linked.setType(type);
                            linked.setLabel(label);
                            ActivityManager.getInstance().startActivity(context,linked);
                        }
                    }
                });
            }
        }
        // The row is added even when no images were made.
        group.addView(linearlayout);
    }
}
