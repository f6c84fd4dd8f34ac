/*
 * Exercises the try-play reward list, the coupon list and the invite screen against the test
 * server, most of them logged in as the seeded player. Server state is changed directly through
 * reachTryPlay, catalogue edits and model calls, and the screen is then reopened so its first
 * requests load the new state. The claim test resets RxAndroidPlugins and then waits for toasts,
 * because claims answer on worker threads. It also counts looping threads before and after, to
 * catch threads left parked in a looper. The private helpers count such threads, wait on toast
 * counts and read a rule popup's HTML.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.catalogue;
import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.rightView;
import static com.github.norlelin.Screens.row;
import static com.github.norlelin.Screens.text;
import static com.github.norlelin.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Try-play rewards, the user's coupons and invitations. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppTestBase {

    @Test
    public void tryPlayTaskIsJoinedAndItsGameOpened() {
        loginAsPlayer();
        TryPlayRewardActivity activity = open(TryPlayRewardActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three rows. Position 1 is the game the test joins, and it is reached by index
        // throughout, so the seeded order matters.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("星辰传说", text(row, R.id.tv_name));
        assertEquals("一键报名", text(row, R.id.tv_commit));
        // Expanding rebinds the row, so the view holder is fetched again before its nested list is
        // read.
        click(row.findViewById(R.id.tv_more));
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_more)).getAdapter().getItemCount());

        // Joining turns the button from 一键报名 to 未达成.
        click(row.findViewById(R.id.tv_commit));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("未达成", text(row, R.id.tv_commit));
        // Tapping the row body opens the game's detail screen, while the title bar's right view
        // opens WebViewActivity.
        click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        click(rightView(activity));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tryPlayTaskIsPaidOnceReachedAndEachTaskOnItsOwn() throws InterruptedException {
        loginAsPlayer();
        TryPlayRewardActivity activity = open(TryPlayRewardActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Joins first. After the join, reachTryPlay is asserted to return true.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_commit));
        // The game reports a task reached; the tasks under 更多任务 keep their own state.
        assertTrue(server.reachTryPlay("10001", "3001", 0));
        // Reopened so the list loads again and the row shows 领取 for the reached task.
        activity = open(TryPlayRewardActivity.class);
        list = activity.findViewById(R.id.recyclerview);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("领取", text(row, R.id.tv_commit));
        click(row.findViewById(R.id.tv_more));
        row = list.findViewHolderForAdapterPosition(1).itemView;
        // row() measures and lays out the nested list first. Without that it has no view holders
        // to read.
        assertEquals("未达成", text(row((RecyclerView) row.findViewById(R.id.rv_more), 0), R.id.tv_commit));

        // A double tap claims twice: the reached task is paid once, the other claim is refused.
        RxAndroidPlugins.reset();
        // Counted before the taps, so the equality below catches any thread the claims leave
        // looping.
        long loopers = loopingThreads();
        // Two performClick calls with no idle between them act as a double tap: both requests
        // leave before either answer is handled.
        row.findViewById(R.id.tv_commit).performClick();
        row.findViewById(R.id.tv_commit).performClick();
        // Three toasts: the earlier join's toast plus one answer per claim.
        awaitToasts(3);
        // The claims' device-info threads end; none is left waiting in a looper.
        assertEquals(loopers, loopingThreads());
        assertTrue(ShadowToast.showedToast("成功完成任务") && ShadowToast.showedToast("任务未达成"));
        // giveMoney is read straight off the server's account. A value of 5.0 means the reached
        // task paid once, not twice.
        assertEquals(5.0, (double) ReflectionHelpers.getField(user(server, "10001"), "giveMoney"), 0);
        row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row now shows the game's next task, worth 10.00 and not yet reached.
        assertEquals(Arrays.asList("角色达到50级", "10.00", "未达成"),
                Arrays.asList(text(row, R.id.tv_content), text(row, R.id.tv_money), text(row, R.id.tv_commit)));

        // Reaching index 1 marks the game's remaining task as reached.
        assertTrue(server.reachTryPlay("10001", "3001", 1));
        activity = open(TryPlayRewardActivity.class);
        list = activity.findViewById(R.id.recyclerview);
        // Claims that task, so 5.0 plus its 10.00 gives the 15.0 below.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_commit));
        // Four toasts, because the count carries on from the three before; nothing reset it.
        awaitToasts(4);
        assertEquals(15.0, (double) ReflectionHelpers.getField(user(server, "10001"), "giveMoney"), 0);
        // Its tasks all claimed, the game leaves the list.
        assertEquals(2, list.getAdapter().getItemCount());
        // The former position 2 moves up, so 热血三国 now sits at position 1.
        assertEquals("热血三国", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
    }

    /** Threads other than the main one that sit in a looper's loop. */
    private static long loopingThreads() {
        // A thread counts when Looper.loop is on its current stack; the main looper's thread is
        // left out.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> thread.getKey() != Looper.getMainLooper().getThread() && Arrays.stream(thread.getValue())
                        .anyMatch(frame -> frame.getClassName().equals(Looper.class.getName()) && frame.getMethodName().equals("loop")))
                .count();
    }

    /** Waits (up to 5 s) for the claim threads' answers to reach the main thread: this many toasts shown. */
    private static void awaitToasts(int count) throws InterruptedException {
        // 500 rounds of 10 ms give the cap. On timeout the loop just ends, and the caller's
        // asserts fail instead.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() < count; i++) {
            Thread.sleep(10);
            idle();
        }
        // One more idle, so work posted together with the last toast also runs before the caller
        // asserts.
        idle();
    }

    @Test
    public void userCouponsListWithTheirRules() {
        loginAsPlayer();
        UserCouponActivity activity = open(UserCouponActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // With no coupons, the list's only child holds the empty hint.
        assertEquals("亲，您未有符合条件的代金券~", text(list.getChildAt(0), R.id.hint_view));

        // Coupons are added through the model as the logged-in player. blockingFirst waits for
        // each, so the reopened screen sees both.
        CouponModel.getInstance().addUserVoucher("6001", 0).blockingFirst();
        CouponModel.getInstance().addUserVoucher("6003", 0).blockingFirst();
        activity = open(UserCouponActivity.class);
        list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows the coupon's game scope and its spend-limit text.
        assertEquals("热血三国", text(row, R.id.tv_scope));
        assertEquals("满50可用", text(row, R.id.tv_price_limit));

        click(rightView(activity));
        assertRulePopup("代金券说明", "优惠券在有效期内");
    }

    @Test
    public void inviteListsInvitedUsersShowsRulesAndShares() {
        // Registers invitee_01 before the player logs in, passing "10001", the uid the player's
        // account has in the other tests. The invite list then holds exactly that one user.
        UserModel.getInstance().register("invitee_01", "invitee123", null, null, "7", "3", "10001", new RegisterParam())
                .blockingFirst();
        loginAsPlayer();
        InviteActivity activity = open(InviteActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("invitee_01", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_text));

        click(rightView(activity));
        assertRulePopup("邀请规则", "邀请好友注册");
        // The invite button opens the share popup. The QQ item in it ends in the 分享失败 toast.
        click(activity, R.id.tv_invite);
        click(popup().findViewById(R.id.item_share_qq));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    private static void assertRulePopup(String title, String rule) {
        View popup = popup();
        assertEquals(title, text(popup, R.id.tv_title));
        // The rule popup loads its HTML with loadDataWithBaseURL, so the text is read from the
        // WebView's shadow and not from a TextView.
        String html = shadowOf((WebView) popup.findViewById(R.id.agentweb)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(rule));
    }

    @Test
    public void tryPlayRowExpandsWithItsOwnGamesTasksOnly() {
        // Five more two-task games ahead of 热血三国's one task: scrolling down reuses their rows.
        JsonArray games = catalogue(server).getAsJsonArray("try_play");
        // Each copy keeps everything from the first try-play game, tasks included, except its new
        // id: 3101 to 3105.
        for (int i = 0; i < 5; i++) {
            JsonObject game = games.get(0).getAsJsonObject().deepCopy();
            game.addProperty("id", String.valueOf(3101 + i));
            games.add(game);
        }
        TryPlayRewardActivity activity = open(TryPlayRewardActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Taken before scrolling: the last position, which is asserted below to hold 热血三国.
        int last = list.getAdapter().getItemCount() - 1;
        // Thirty 100-pixel scrolls carry the list down, so the last row is bound into a recycled
        // holder that earlier showed a copied game.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 100);
        }
        idle();
        click(list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_more));
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("热血三国", text(row, R.id.tv_name));
        RecyclerView more = row.findViewById(R.id.rv_more);
        // Its one task is the row itself: the list under it shows no other game's tasks.
        assertTrue(more.getAdapter() == null || more.getAdapter().getItemCount() == 0);
    }
}
