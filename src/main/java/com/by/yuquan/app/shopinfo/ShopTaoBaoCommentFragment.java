/*
 * Fills the comment part and the shop part of the goods screen from the goods map that the host
 * activity was started with, reading that map once in onCreateView. Each part switches between its
 * filled layout and its empty layout depending on whether "comment" or "shop_scores" is present.
 * Every text goes through the host's field helper, so a missing key shows as "". gotoShop opens
 * the shop address after a Taobao sign-in, and lookcomment opens the comment address directly.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

import java.util.HashMap;
import java.util.List;

import static com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity.field;

/**
 * The goods screen's comment part, from the goods map (the host's extra "good"): its first comment
 * ("comment": user_name, avatar, time, content, images; "comment_count") and its shop card
 * (shop_title, shop_logo, "shop_scores": name, score, level), each or its empty state. Opens the
 * comments' address (comment_url) and, signed in to Taobao, the shop's (shop_url).
 */
public class ShopTaoBaoCommentFragment extends BaseFragment {
    @BindView(R.id.shopcomment_layout_nine_grid)
    MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.user_logo)
    ImageView user_logo;
    @BindView(R.id.time_goodinfo)
    TextView time_goodinfo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopIcon)
    ImageView shopIcon;
    @BindView(R.id.score_1)
    TextView score_1;
    @BindView(R.id.score_2)
    TextView score_2;
    @BindView(R.id.score_3)
    TextView score_3;
    @BindView(R.id.score_1_txt)
    TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    TextView score_3_txt;
    @BindView(R.id.gotoShop)
    TextView gotoShop;
    @BindView(R.id.shopcomment_from_logo)
    ImageView shopcomment_from_logo;
    @BindView(R.id.ll_no_pl_detail)//无评价
    LinearLayout ll_no_pl_detail;
    @BindView(R.id.ll_ok_pl_detail)
    LinearLayout ll_ok_pl_detail;
    @BindView(R.id.ll_no_dp_detail)//无店铺
    LinearLayout ll_no_dp_detail;
    @BindView(R.id.ll_ok_dp_detail)
    LinearLayout ll_ok_dp_detail;

    /**
     * The host's goods map, read only here, and the source of every value this part shows.
     */
    private HashMap good;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shoptaobaocommentfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Read from the host's intent rather than from fragment arguments. The host writes a
        // loaded goods map back into its intent before it adds this fragment, so a screen started
        // with only an id still sees the full map here.
        good = (HashMap) getActivity().getIntent().getSerializableExtra("good");
        // A missing "comment" or "shop_scores" arrives as null and makes the matching empty layout
        // show.
        showComment((HashMap) good.get("comment"));
        showShop((List) good.get("shop_scores"));
        return mView;
    }

    private void showComment(HashMap comment) {
        // Both visibilities are set before the null return, so exactly one of the two layouts is
        // shown in either case.
        ll_no_pl_detail.setVisibility(comment == null ? View.VISIBLE : View.GONE);
        ll_ok_pl_detail.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        if (comment == null) {
            return;
        }
        // The count comes from the goods map, not from the comment. With no "comment_count" the
        // title reads "宝贝评价()".
        totalCount.setText("宝贝评价(" + field(good, "comment_count") + ")");
        userName.setText(field(comment, "user_name"));
        time_goodinfo.setText(field(comment, "time"));
        pinglun_content.setText(field(comment, "content"));
        Glide.with(this).load(field(comment, "avatar")).into(user_logo);
        // Without "images" the grid is left as inflated. When present, the value must be a list of
        // address strings.
        if (comment.get("images") != null) {
            shopcomment_layout_nine_grid.setUrlList((List<String>) comment.get("images"));
        }
    }

    private void showShop(List scores) {
        ll_no_dp_detail.setVisibility(scores == null ? View.VISIBLE : View.GONE);
        ll_ok_dp_detail.setVisibility(scores == null ? View.GONE : View.VISIBLE);
        if (scores == null) {
            return;
        }
        shopName.setText(field(good, "shop_title"));
        Glide.with(this).load(field(good, "shop_logo")).into(shopIcon);
        // Uses the same badge rule as the goods screen's own platform logo.
        shopcomment_from_logo.setImageResource(ShopTaobaoInfoactivity.platformLogo(field(good, "type")));
        TextView[] scoreViews = {score_1, score_2, score_3};
        TextView[] labelViews = {score_1_txt, score_2_txt, score_3_txt};
        // Fills at most three score rows. With two scores, for example, the loop runs for i = 0
        // and 1, and the third pair keeps its layout text. A fourth score or beyond is ignored.
        for (int i = 0; i < Math.min(3, scores.size()); i++) {
            // Each entry must be a map with name, score and level, or the cast throws.
            HashMap score = (HashMap) scores.get(i);
            scoreViews[i].setText(field(score, "name") + " " + field(score, "score"));
            labelViews[i].setText(field(score, "level"));
        }
    }

    public void gotoShop() {
        // The address is read before signing in. The page opens only when the Taobao sign-in
        // succeeds; a failure shows a toast instead.
        final String url = field(good, "shop_url");
        BaiChuanUtils.getInstance(getActivity()).auth(new LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                Intent intent = new Intent(getActivity(), GotoTaoBaoShopWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void lookcomment() {
        // Opens the comments page without any sign-in. A missing comment_url is passed on as "".
        Intent intent = new Intent(getActivity(), AutoTitleWebViewActivity1.class);
        intent.putExtra("url", field(good, "comment_url"));
        startActivity(intent);
    }
}
