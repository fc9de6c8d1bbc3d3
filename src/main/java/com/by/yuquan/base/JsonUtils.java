package com.by.yuquan.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JsonUtils {

    /**
     * Parses a JSON object text into a HashMap (keeping the text's key order) whose nested values are HashMap, ArrayList, String,
     * Integer, Long, Double or Boolean; JSON null becomes null. Bad text gives null.
     */
    public static Object stringToJsonObject(String json) {
        try {
            return toJava(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /** Turns an org.json value into plain Java collections. */
    public static Object toJava(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
