package com.by.yuquan.app.component.model;

import com.by.yuquan.app.component.util.DiyParams;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * A navigation row of the page design: its entries ("items", each with "img", "text" and "link").
 */
public class GridViewNavModel {

    private final ArrayList<LinkedTreeMap> items;

    public GridViewNavModel(LinkedTreeMap params) {
        items = DiyParams.items(params);
    }

    public ArrayList<LinkedTreeMap> getItems() {
        return items;
    }
}
