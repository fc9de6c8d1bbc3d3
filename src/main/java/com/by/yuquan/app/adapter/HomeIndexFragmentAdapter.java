/*
 * A RecyclerView adapter over the caller's list, read at bind time, so a change the caller makes
 * to the list shows once the adapter is notified. Holder looks up the four views once per inflated
 * row and strikes through the original price. onBindViewHolder casts the row to a HashMap, fills
 * the views and sets a click listener that holds that row's map.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Goods rows (picture, title, price after coupon and original price) of the caller's list, which
 * it keeps and changes itself. A tap opens the goods screen of the row's platform (type 21 JD, 31
 * PDD, else Taobao, as BaseObject.openGood has them) with the row as extra "good".
 */
public class HomeIndexFragmentAdapter extends RecyclerView.Adapter<HomeIndexFragmentAdapter.Holder> {

    private final Context context;
    /**
     * Kept by reference and never copied. A non-map element throws ClassCastException only when
     * its row is bound.
     */
    private final ArrayList list;

    public HomeIndexFragmentAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.homeindex_good_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final HashMap good = (HashMap) list.get(position);
        // String.valueOf turns a missing key into the text "null", which is what Glide is then
        // given.
        Glide.with(context).load(String.valueOf(good.get("pict_url"))).into(holder.image);
        holder.title.setText(String.valueOf(good.get("title")));
        // The price is printed as stored, with no rounding: 9.9 shows "￥9.9", and a missing key
        // shows "￥null".
        holder.finalPrice.setText("￥" + good.get("final_price"));
        holder.price.setText("￥" + good.get("price"));
        // Holders are reused for other positions, so the listener is set again on every bind and
        // holds this position's map.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is compared as text, so an Integer 21 and a String "21" both open JD,
                // but a Double 21.0 becomes "21.0" and falls through to Taobao.
                String type = String.valueOf(good.get("type"));
                Intent intent = new Intent(context, "21".equals(type) ? ShopJingDongInfoactivity.class
                        : "31".equals(type) ? ShopPddInfoactivity.class : ShopTaobaoInfoactivity.class);
                // The row goes in as a Serializable HashMap, so its values must be serializable
                // too when the intent is parceled.
                intent.putExtra("good", good);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView finalPrice;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.good_image);
            title = view.findViewById(R.id.good_title);
            finalPrice = view.findViewById(R.id.good_final_price);
            price = view.findViewById(R.id.good_price);
            // Set once per holder rather than on each bind; the OR keeps the paint flags the
            // layout already set.
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
