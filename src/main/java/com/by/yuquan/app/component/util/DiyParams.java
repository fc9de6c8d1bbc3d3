package com.by.yuquan.app.component.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the page design the way the builders do: values as text without quotes, "items" as a
 * list or a map, "link" as a Linked handed to ActivityManager. Gives the page entries the tab
 * screen holds, and the cached user, to the pages and components.
 */
public class DiyParams {

    /**
     * The entries of a page of the app design the tab screen fetched, as the builders take them
     * (LinkedTreeMaps); none when the host is another screen.
     */
    public static ArrayList page(Activity activity, String path) {
        ArrayList entries = null;
        if (activity instanceof MainTabAcitivity && ((MainTabAcitivity) activity).design != null) {
            Gson gson = new Gson();
            HashMap pages = (HashMap) ((MainTabAcitivity) activity).design.get("pages");
            entries = gson.fromJson(gson.toJson(pages.get(path)), ArrayList.class);
        }
        return entries == null ? new ArrayList() : entries;
    }

    /** "items": a list in its order or a map's values in theirs; anything else gives none. */
    public static ArrayList<LinkedTreeMap> items(LinkedTreeMap params) {
        ArrayList<LinkedTreeMap> items = new ArrayList<>();
        Object value = params == null ? null : params.get("items");
        if (value instanceof ArrayList) {
            items.addAll((ArrayList) value);
        } else if (value instanceof LinkedTreeMap) {
            items.addAll(((LinkedTreeMap) value).values());
        }
        return items;
    }

    /** The value as text without quotes, "" when it is absent. */
    public static String text(LinkedTreeMap map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value).replace("\"", "");
    }

    /** The colour the value names, or the default when it is absent. */
    public static int color(LinkedTreeMap map, String key, int defaultColor) {
        String value = text(map, key);
        return value.isEmpty() ? defaultColor : ColorUtil.formtColor(value);
    }

    /** The map's "link" (url, type, label) as a Linked, or null when it has none. */
    public static Linked linked(LinkedTreeMap map) {
        LinkedTreeMap link = map == null ? null : (LinkedTreeMap) map.get("link");
        if (link == null) {
            return null;
        }
        Linked linked = new Linked();
        linked.setUrl(String.valueOf(link.get("url")).replace("\"", ""));
        linked.setType(String.valueOf(link.get("type")).replace("\"", ""));
        linked.setLabel(String.valueOf(link.get("label")).replace("\"", ""));
        return linked;
    }

    /** A tap on the view follows the map's "link"; without one, taps do nothing. */
    public static void linkOnClick(final View view, LinkedTreeMap map) {
        final Linked linked = linked(map);
        if (linked != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.getInstance().startActivity(view.getContext(), linked);
                }
            });
        }
    }

    /** A picture of the address, cropped to the view's size. */
    public static ImageView image(Context context, String url) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!url.isEmpty()) {
            Glide.with(context).load(url).into(image);
        }
        return image;
    }

    /** The signed-in user cached under "USERINFO", or an empty map. */
    public static HashMap user(Context context) {
        HashMap user = null;
        try {
            user = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")), HashMap.class);
        } catch (Exception e) {
        }
        return user == null ? new HashMap() : user;
    }
}
