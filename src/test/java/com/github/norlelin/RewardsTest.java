package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.rightView;
import static com.github.norlelin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.model.CouponModel;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.ui.InviteActivity;
import com.github.norlelin.ui.TryPlayRewardActivity;
import com.github.norlelin.ui.UserCouponActivity;
import com.github.norlelin.ui.WebViewActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Try-play rewards, the user's coupons and invitations. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppTestBase {

    @Test
    public void tryPlayTaskIsJoinedAndItsRewardClaimed() throws InterruptedException {
        loginAsPlayer();
        TryPlayRewardActivity activity = open(TryPlayRewardActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("星辰传说", text(row, R.id.tv_name));
        assertEquals("一键报名", text(row, R.id.tv_commit));
        click(row.findViewById(R.id.tv_more));
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_more)).getAdapter().getItemCount());

        click(row.findViewById(R.id.tv_commit));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("领取", text(row, R.id.tv_commit));

        // The claim runs on a thread of its own that hands the result to the main thread.
        RxAndroidPlugins.reset();
        click(row.findViewById(R.id.tv_commit));
        for (int i = 0; i < 500 && !"成功完成任务".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("成功完成任务", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("热血三国", text(row, R.id.tv_name));
        click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        click(rightView(activity));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userCouponsListWithTheirRules() {
        loginAsPlayer();
        UserCouponActivity activity = open(UserCouponActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("亲，您未有符合条件的代金券~", text(list.getChildAt(0), R.id.hint_view));

        CouponModel.getInstance().addUserVoucher("6001", 0).blockingFirst();
        CouponModel.getInstance().addUserVoucher("6003", 0).blockingFirst();
        activity = open(UserCouponActivity.class);
        list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("热血三国", text(row, R.id.tv_scope));
        assertEquals("满50可用", text(row, R.id.tv_price_limit));

        click(rightView(activity));
        assertRulePopup("代金券说明", "优惠券在有效期内");
    }

    @Test
    public void inviteListsInvitedUsersShowsRulesAndShares() {
        UserModel.getInstance().register("invitee_01", "invitee123", null, null, "7", "3", "10001", new RegisterParam())
                .blockingFirst();
        loginAsPlayer();
        InviteActivity activity = open(InviteActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("invitee_01", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_text));

        click(rightView(activity));
        assertRulePopup("邀请规则", "邀请好友注册");
        click(activity, R.id.tv_invite);
        click(popup().findViewById(R.id.item_share_qq));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    private static void assertRulePopup(String title, String rule) {
        View popup = popup();
        assertEquals(title, text(popup, R.id.tv_title));
        String html = shadowOf((WebView) popup.findViewById(R.id.agentweb)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(rule));
    }
}
