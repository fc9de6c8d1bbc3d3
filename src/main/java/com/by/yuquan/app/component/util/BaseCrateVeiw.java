/*
 * Lists the component names that layout data carries in its "name" field, along with the
 * createView entry point that turns a list of such entries into views.
 */
package com.by.yuquan.app.component.util;

import java.util.List;

public interface BaseCrateVeiw {
    /**
     * Each constant is matched with equals against the "name" value, so case and spelling must
     * agree exactly.
     */
    public final static String EDIT_MALL_HEADER = "edit-mall-header";
    public final static String EDIT_MALL_HOT_SEARCH= "edit-mall-hot-search";
    public final static String EDIT_MALL_NOTICE = "edit-mall-notice";
    public final static String EDIT_HEADER = "edit-header";
    public final static String EDIT_HEADER_CATEGORY = "edit-header-category";
    public final static String EDIT_SLIDE = "edit-slide";
    public final static String EDIT_NAV_SLIDE = "edit-nav-slide";
    public final static String EDIT_NAV = "edit-nav";
    public final static String EDIT_IMG = "edit-img";
    public final static String EDIT_NAV_GROUP = "edit-nav-group";
    public final static String EDIT_GOODS_SLIDE = "edit-goods-slide";
    public final static String EDIT_CUBE = "edit-cube";
    public final static String EDIT_LINE = "edit-line";
    public final static String EDIT_BLANK = "edit-blank";
    public final static String EDIT_RICH_TEXT = "edit-rich-text";
    public final static String EDIT_TEXT = "edit-text";
    public final static String EDIT_BOBAO = "edit-bobao";
    /**
     * Neither AutoViewAdapter nor AutoCreateView tests this name, EDIT_GOODS_MIAOSHA or
     * EDIT_ACTIVITY_ALERT, so such entries produce no view.
     */
    public final static String EDIT_GOODS_LIST = "edit-goods-list";
    public final static String EDIT_MY_HEADER = "edit-my-header";
    public final static String EDIT_MY_EARNINGS = "edit-my-earnings";
    public final static String EDIT_NAV_GROUP2 = "edit-nav-group2";
    public final static String SUPER_HEADER = "edit-super-header";
    public final static String EDIT_GOODS_MIAOSHA = "edit-goods-miaosha";
    public final static String EDIT_ACTIVITY_ALERT= "edit-activity-alert";
    public final static String EDIT_XF_BUTTON = "edit-xf-button";
    /**
     * Implementations read each list element as a LinkedTreeMap with "name" and "params" keys.
     */
    public void createView(List viewData);
}
