package com.by.yuquan.app.component.model;

import com.by.yuquan.app.component.util.DiyParams;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * A carousel of the page design: its pictures ("items", each with "img" and "link") and the
 * radius of its corners in dp.
 */
public class BannerModel {

    private final ArrayList<LinkedTreeMap> items;
    private int roundcorners;

    public BannerModel(LinkedTreeMap params) {
        items = DiyParams.items(params);
    }

    public ArrayList<LinkedTreeMap> getItems() {
        return items;
    }

    public int getRoundcorners() {
        return roundcorners;
    }

    public void setRoundcorners(int roundcorners) {
        this.roundcorners = roundcorners;
    }
}
