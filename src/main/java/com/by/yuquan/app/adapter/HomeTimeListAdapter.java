package com.by.yuquan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.model.HomeTimeBean;

import java.util.ArrayList;

/**
 * Cells of the flash-sale time strip: each slot's start time, the selected one highlighted. Every
 * cell is a fifth of the screen wide, also when measured on its own with measure(0, 0), so the
 * caller can scroll the strip by whole cells.
 */
public class HomeTimeListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HomeTimeBean> list;

    public HomeTimeListAdapter(Context context, ArrayList<HomeTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.hometime_item, parent, false);
            cell.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels / 5);
        }
        HomeTimeBean bean = list.get(position);
        cell.setText(bean.getTime());
        cell.setBackgroundColor(bean.isSelect() ? 0xFFE5352B : 0x00000000);
        cell.setTextColor(bean.isSelect() ? 0xFFFFFFFF : 0xFF666666);
        return cell;
    }

    /** The index of the selected slot, or 0 when none is. */
    public int getCurrentPosition() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return i;
            }
        }
        return 0;
    }
}
