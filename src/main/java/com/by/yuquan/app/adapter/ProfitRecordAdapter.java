/*
 * Day headers and order rows share one list. getItemViewType reads each row's "type",
 * onCreateViewHolder uses it to pick the layout, and onBindViewHolder asks it again to choose
 * which fields to fill. Both kinds get their rebate as a number with two decimals.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Earnings rows: a day header (type "0": the day and its summed rebate) before the day's orders
 * (type "1": title, order number, time and rebate).
 */
public class ProfitRecordAdapter extends RecyclerView.Adapter<ProfitRecordAdapter.Holder> {

    private final Context context;
    private final ArrayList<HashMap<String, String>> list;

    public ProfitRecordAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Any value but "0", including a missing type (seen as "null"), makes an order row.
        return "0".equals(String.valueOf(list.get(position).get("type"))) ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.profitrecord_header_item : R.layout.profitrecord_item;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, String> row = list.get(position);
        // %.2f pads and rounds: "3.5" shows "￥3.50". The decimal mark follows the device's default
        // locale.
        String rebate = String.format("￥%.2f", parseMoney(String.valueOf(row.get("rebate"))));
        if (getItemViewType(position) == 0) {
            holder.title.setText(String.valueOf(row.get("value")));
        } else {
            holder.title.setText(String.valueOf(row.get("title")));
            // Only order rows set info. A header row leaves it as the layout has it.
            holder.info.setText("订单号：" + row.get("trade_id") + "  " + row.get("create_time"));
        }
        holder.rebate.setText(rebate);
    }

    /**
     * A missing rebate arrives as "null" and an empty one as "". Both fail to parse and count as
     * 0, so they show "￥0.00".
     */
    private static double parseMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;
        final TextView rebate;

        /**
         * title and rebate are set for both row kinds, so both layouts must carry those ids.
         */
        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.record_title);
            info = view.findViewById(R.id.record_info);
            rebate = view.findViewById(R.id.record_rebate);
        }
    }
}
