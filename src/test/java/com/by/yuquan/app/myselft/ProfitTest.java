/*
 * Drives the earnings screens under Robolectric against the test server of ServerTestCase: the
 * summary screen's per-platform figures, its help dialogs and links, the day-by-day record list
 * and its empty month, and the exchange screen's link to its record. Each test sets up a fresh
 * activity and waits for the figures loaded from the server to appear. It then clicks views and
 * checks either the text shown or the next intent the activity started.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.base.dialog.DialogActivity_1;
import com.by.yuquan.app.myselft.exchange.ExchangeMainActivity;
import com.by.yuquan.app.myselft.exchange.ExchangeRecordActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.profit.ProfitRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfitTest extends ServerTestCase {

    @Test
    public void eachPlatformTabShowsItsOwnFigures() {
        ProfitMainActivity activity = Robolectric.setupActivity(ProfitMainActivity.class);
        View root = activity.getWindow().getDecorView();
        // The default tab's today figure is the sign that the server's data has arrived, so the
        // other fields are read only after it.
        waitFor(() -> "￥3.20".equals(text(root, R.id.today_payment_share)));
        assertEquals("25.60", text(root, R.id.credit3));
        assertEquals("(￥30.50)", text(root, R.id.jd_sum_price));

        // Switching tabs must replace the figures, so the wait is on the new value rather than on
        // any change. The check marks then show which tab is active.
        click(root.findViewById(R.id.jd_layout));
        waitFor(() -> "￥12.00".equals(text(root, R.id.today_payment_share)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.jd_checked).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tb_checked).getVisibility());

        click(root.findViewById(R.id.remind4));
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity_1.class.getName(), dialog.getComponent().getClassName());
        assertEquals("今日内创建的有效订单笔数", dialog.getStringExtra("content"));
        // The dialog is built from the very intent the summary started, so its content extra
        // drives what it shows, and confirming must finish it.
        DialogActivity_1 shown = Robolectric.buildActivity(DialogActivity_1.class, dialog).setup().get();
        click(shown.findViewById(R.id.dialog_confirm));
        assertEquals(true, shown.isFinishing());

        click(root.findViewById(R.id.tixianBtn));
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own started screen, in order.
        assertEquals(ExtractCash_tx_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.right_text_layout));
        assertEquals(ProfitRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastMonthsPaymentsHaveTheirOwnExplanation() {
        ProfitMainActivity activity = Robolectric.setupActivity(ProfitMainActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "￥3.20".equals(text(root, R.id.today_payment_share)));
        click(root.findViewById(R.id.remind3));
        assertEquals("上月内创建的订单预估收益，含尚未结算的订单", shadowOf(activity).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void recordGroupsTheMonthByDayAndAMonthWithoutEarningsShowsNoData() {
        ProfitRecordActivity activity = Robolectric.setupActivity(ProfitRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.profit_record_listview);
        // A non-empty adapter is the sign that the month's orders have loaded.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // today's header sums today's two orders: 3.20 + 12.00
        String today = LocalDate.now().toString();
        // The list gets an explicit measure and a 1080 by 1920 layout because without them no
        // children are laid out and getChildAt(0) has nothing to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(today, text(list.getChildAt(0), R.id.record_title));
        assertEquals("￥15.20", text(list.getChildAt(0), R.id.record_rebate));

        click(activity.findViewById(R.id.right_text_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectDate_layout).getVisibility());
        // Every order on the server is set to status 2 before the date is confirmed, and the test
        // expects the reloaded month then to show the no-data layout instead of the list.
        server.state().data.getAsJsonArray("orders").getAsJsonArray().forEach(o -> o.getAsJsonObject().addProperty("order_status", "2"));
        click(activity.findViewById(R.id.confirm));
        waitFor(() -> activity.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void exchangeOpensItsRecord() {
        ExchangeMainActivity activity = Robolectric.setupActivity(ExchangeMainActivity.class);
        // right_text_layout is read as a field of the activity, not looked up by id.
        click(activity.right_text_layout);
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeRecordActivity.class.getName(), record.getComponent().getClassName());
        ExchangeRecordActivity opened = Robolectric.buildActivity(ExchangeRecordActivity.class, record).setup().get();
        assertEquals("兑换记录", text(opened.getWindow().getDecorView(), R.id.title_name));
    }
}
