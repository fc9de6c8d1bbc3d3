package com.by.yuquan.base;

import android.graphics.Color;

public class ColorUtil {

    /**
     * Parses a page-design colour such as "#RRGGBB" or "#AARRGGBB", quoted or not. Anything else
     * ("null", empty, malformed) gives transparent; it never throws.
     */
    public static int formtColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String c = color.replace("\"", "").trim();
        try {
            return Color.parseColor(c);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
