/*
 * Each row's fields go through String.valueOf, so a missing key shows as "null" inside its label.
 * The order_type and order_status codes are looked up by index in the two name tables through
 * name(), which turns any code outside a table into empty text.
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
 * Order rows: title, order number, platform, status, price, rebate and time.
 */
public class OrderListFragmentAdapter extends RecyclerView.Adapter<OrderListFragmentAdapter.Holder> {

    /**
     * Index 0 is empty, so codes 1 to 3 index the names directly and code 0 shows nothing.
     */
    private static final String[] PLATFORMS = {"", "淘宝", "京东", "拼多多"};
    /**
     * Codes 0 to 2. For example, "1" shows 已结算.
     */
    private static final String[] STATUSES = {"已付款", "已结算", "已失效"};

    private final Context context;
    private final ArrayList<HashMap<String, String>> list;

    public OrderListFragmentAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.orderlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, String> row = list.get(position);
        holder.title.setText(String.valueOf(row.get("title")));
        holder.tradeId.setText("订单号：" + String.valueOf(row.get("trade_id")));
        holder.platform.setText(name(PLATFORMS, String.valueOf(row.get("order_type"))));
        holder.status.setText(name(STATUSES, String.valueOf(row.get("order_status"))));
        // The price and rebate are shown as stored, with no rounding or formatting.
        holder.price.setText("付款 ￥" + String.valueOf(row.get("price")));
        holder.rebate.setText("返利 ￥" + String.valueOf(row.get("rebate")));
        holder.time.setText(String.valueOf(row.get("create_time")));
    }

    /** The name at the code's index, or "" for a code that is not one. */
    private static String name(String[] names, String code) {
        // A missing code arrives as "null" and fails parseInt with NumberFormatException. "4" or
        // "-1" fail the index with ArrayIndexOutOfBoundsException. Both are RuntimeExceptions and
        // give "".
        try {
            return names[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView tradeId;
        final TextView platform;
        final TextView status;
        final TextView price;
        final TextView rebate;
        final TextView time;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.order_title);
            tradeId = view.findViewById(R.id.order_trade_id);
            platform = view.findViewById(R.id.order_platform);
            status = view.findViewById(R.id.order_status);
            price = view.findViewById(R.id.order_price);
            rebate = view.findViewById(R.id.order_rebate);
            time = view.findViewById(R.id.order_time);
        }
    }
}
