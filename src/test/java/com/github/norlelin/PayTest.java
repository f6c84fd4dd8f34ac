/*
 * Robolectric tests for buying a month card, topping up and the recharge history. Payments go
 * through the app's pay buttons, often via a confirm popup handled by confirm. records then reads
 * the order list back from the server through UserModel. This shows an order exists as soon as a
 * payment is attempted and turns to paid only after a successful payment. Alipay's outcome is
 * steered with PayTask.setNextResult. Without it an Alipay attempt fails, WeChat reports an
 * unsupported version, and UnionPay is refused.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.rightView;
import static com.github.norlelin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.github.norlelin.bean.RechargeHistory;
import com.github.norlelin.model.PayModel;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.BuyMonthCardActivity;
import com.github.norlelin.ui.MonthCardIntroActivity;
import com.github.norlelin.ui.RechargeActivity;
import com.github.norlelin.ui.RechargeHistoryActivity;
import com.github.norlelin.ui.UserCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Month card, top-up and the wallet records, against the app-server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestBase {

    @Test
    public void monthCardIsBoughtAndOrdersStayUnpaidUntilTheyArePaid() {
        loginAsPlayer();
        MonthCardIntroActivity intro = open(MonthCardIntroActivity.class);
        // Before buying, an ordinary user sees the price and the "普通用户" privilege title.
        assertEquals("128.6", text(intro, R.id.tv_buy_num));
        assertEquals("普通用户", text(intro, R.id.tv_privilege_title1));
        click(intro, R.id.tv_buy);
        // nextStarted only reports which screen was requested; the buy screen is then opened on
        // its own with open.
        assertEquals(BuyMonthCardActivity.class.getName(), nextStarted(intro));

        BuyMonthCardActivity buy = open(BuyMonthCardActivity.class);
        RecyclerView plans = buy.findViewById(R.id.recycler_view);
        // There are two plans. The first is selected by default, since the popups name the "30月卡"
        // plan.
        assertEquals(2, plans.getAdapter().getItemCount());
        click(buy, R.id.iv_pay_ali);
        confirm("购买“30月卡”");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        click(buy, R.id.iv_pay_wechat);
        confirm("购买“30月卡”");
        assertEquals("当前微信版本不支持支付", ShadowToast.getTextOfLatestToast());
        click(buy, R.id.iv_pay_union);
        // The UnionPay popup is matched on the plan name alone.
        confirm("30月卡");
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        // The Alipay and WeChat attempts each left an unpaid order, newest first. The UnionPay
        // attempt left none.
        assertEquals(List.of("购买月卡（微信） 未支付", "购买月卡（支付宝） 未支付"), records());

        // With "9000" queued, the next Alipay payment succeeds. Tapping plan 1 beforehand makes it
        // the "90月卡" purchase.
        PayTask.setNextResult("9000");
        click(plans.findViewHolderForAdapterPosition(1).itemView);
        click(buy, R.id.iv_pay_ali);
        confirm("购买“90月卡”");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        // Asks the server to confirm a payment for uid 10001 and expects a non-null answer. The
        // newest order then reads as paid.
        assertNotNull(server.confirmPayment("10001"));
        assertEquals("购买月卡（支付宝） 已支付", records().get(0));

        MonthCardIntroActivity member = open(MonthCardIntroActivity.class);
        // The expiry time is in seconds. It is multiplied by 1000 for milliseconds and formatted
        // as yyyy.MM.dd in the default locale, the form the screen is expected to show.
        long expire = UserModel.getInstance().updateUserInfo().blockingFirst().getVip_expire_time();
        assertEquals("小星", text(member, R.id.tv_name));
        assertEquals("月卡有效期至：" + new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(expire * 1000L),
                text(member, R.id.tv_expire_time));
        assertEquals("30", text(member, R.id.tv_amount));
        // For a member, the coupon and buy buttons each start their screen, as checked by class
        // name.
        click(member, R.id.tv_coupon);
        assertEquals(UserCouponActivity.class.getName(), nextStarted(member));
        click(member, R.id.tv_buy);
        assertEquals(BuyMonthCardActivity.class.getName(), nextStarted(member));
    }

    @Test
    public void rechargeOrdersAPickedOrTypedAmountAndRefusesNone() {
        loginAsPlayer();
        RechargeActivity activity = open(RechargeActivity.class);
        click(activity, R.id.iv_pay_ali);
        // With no amount and with "0" the attempt is refused, and the empty record list shows no
        // order was created.
        assertEquals("金额不正确", ShadowToast.getTextOfLatestToast());
        EditText amount = activity.findViewById(R.id.et_amount);
        amount.setText("0");
        click(activity, R.id.iv_pay_ali);
        assertEquals("金额不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());

        // The typed "50" is used for the WeChat attempt. Picking item 2 of the six presets then
        // replaces it, which gives the 68.00 Alipay order.
        amount.setText("50");
        click(activity, R.id.iv_pay_wechat);
        assertEquals("当前微信版本不支持支付", ShadowToast.getTextOfLatestToast());
        RecyclerView money = activity.findViewById(R.id.recycler_view);
        assertEquals(6, money.getAdapter().getItemCount());
        click(money.findViewHolderForAdapterPosition(2).itemView);
        click(activity, R.id.iv_pay_ali);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_pay_union);
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        List<RechargeHistory> list = UserModel.getInstance().getUserRechargeRecord(1, 20).blockingFirst();
        // Records come newest first, with amounts formatted to two decimals.
        assertEquals("68.00 充值（支付宝） 未支付", list.get(0).getRealamount() + " " + list.get(0).getTips());
        assertEquals("50.00 充值（微信） 未支付", list.get(1).getRealamount() + " " + list.get(1).getTips());
        assertEquals(2, list.size());
    }

    @Test
    public void rechargeHistoryPagesAndIsHiddenAndRestoredOnThisDevice() {
        loginAsPlayer();
        // Creates 25 Alipay orders of amounts 1 to 25 straight through PayModel, without the
        // screen.
        for (int i = 1; i <= 25; i++) {
            PayModel.getInstance().payAliOrder(i).blockingFirst();
        }
        RechargeHistoryActivity activity = open(RechargeHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The first page holds 20 items, with the newest order (25.00) on top and shown with a
        // plus sign.
        assertEquals(20, rows(activity).size());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_realamount);
        assertEquals("+25.00", first.getText().toString());
        // Scrolling to the last loaded row triggers the next page. idle lets it arrive, bringing
        // the total from 20 to 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(25, rows(activity).size());

        // The action bar's right view hides the records after a confirm. The list then empties and
        // the button disappears.
        View hide = rightView(activity);
        assertEquals("隐藏记录", ((TextView) hide).getText().toString());
        click(hide);
        confirm("长按");
        assertEquals(0, rows(activity).size());
        assertEquals(View.GONE, hide.getVisibility());

        // A freshly opened screen still shows nothing, so hiding outlives the activity. A long
        // press on the title restores the first page and the hide button.
        activity = open(RechargeHistoryActivity.class);
        assertEquals(0, rows(activity).size());
        activity.findViewById(R.id.action_bar_title_tv).performLongClick();
        idle();
        assertEquals(20, rows(activity).size());
        assertEquals(View.VISIBLE, rightView(activity).getVisibility());
    }

    /**
     * Takes the next started intent, which removes it from the queue, and returns its target class
     * name.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the quick adapter's data, meaning the loaded records rather than the rows on screen.
     */
    private static List<?> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Checks the shown confirm popup's text and taps its confirm button. */
    private static void confirm(String content) {
        // Content and title are joined, so the expected text may appear in either one.
        String shown = text(popup(), R.id.tv_content) + text(popup(), R.id.tv_title);
        assertTrue(shown, shown.contains(content));
        click(popup().findViewById(R.id.tv_sure));
    }

    /** The user's order records as the app reads them, newest first. */
    private static List<String> records() {
        // Reads only page 1 with 20 per page, so at most 20 tips are returned.
        List<String> tips = new ArrayList<>();
        for (RechargeHistory record : UserModel.getInstance().getUserRechargeRecord(1, 20).blockingFirst()) {
            tips.add(record.getTips());
        }
        return tips;
    }
}
