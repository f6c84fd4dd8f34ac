/*
 * Robolectric tests of MainActivity's bottom tabs and the rows of the user page. One test checks
 * that the application instance is set up and that each tab shows its fragment. The other two
 * click every row of the user page, logged in and logged out. Logged in, each row must start its
 * own screen. Logged out, each row's end is followed: either the login screen it starts at once,
 * or the screen it starts, which is then opened and left to reach the server to see whether it
 * sends the user on to log in.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.norlelin.ui.AboutActivity;
import com.github.norlelin.ui.CaptureActivity;
import com.github.norlelin.ui.ComplainManagerActivity;
import com.github.norlelin.ui.InviteActivity;
import com.github.norlelin.ui.NoticeActivity;
import com.github.norlelin.ui.RechargeHistoryActivity;
import com.github.norlelin.ui.UserCouponActivity;
import com.github.norlelin.ui.ChatFragment;
import com.github.norlelin.ui.HomeFragment;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.MineFragment;
import com.github.norlelin.ui.OneKeyLoginActivity;
import com.github.norlelin.ui.RechargeActivity;
import com.github.norlelin.ui.user.AccountManageActivity;
import com.github.norlelin.ui.user.AccountRecyclingActivity;
import com.github.norlelin.ui.user.UserFavActivity;
import com.github.norlelin.ui.user.UserInfoActivity;
import com.github.norlelin.widget.SetItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void applicationStartsAndMainShowsItsTabs() {
        // The Robolectric application must be the object that MyApplication keeps as its instance,
        // so code that uses getInstance sees the running app.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        MainActivity activity = open(MainActivity.class);
        // visibleFragment returns null when no fragment is visible, and null fails the instanceof
        // check.
        assertTrue(visibleFragment(activity) instanceof HomeFragment);
        activity.findViewById(R.id.tab_chat).performClick();
        assertTrue(visibleFragment(activity) instanceof ChatFragment);
        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(visibleFragment(activity) instanceof MineFragment);
    }

    @Test
    public void userPageRowsOpenTheirScreens() {
        loginAsPlayer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_mine).performClick();
        assertEquals("小星", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // A LinkedHashMap keeps the rows in this order, so they are clicked top to bottom.
        Map<String, Class<?>> rows = new LinkedHashMap<>();
        rows.put("个人信息", UserInfoActivity.class);
        rows.put("充值", RechargeActivity.class);
        rows.put("钱包记录", RechargeHistoryActivity.class);
        rows.put("代金券", UserCouponActivity.class);
        rows.put("我的收藏", UserFavActivity.class);
        rows.put("邀请好友", InviteActivity.class);
        rows.put("消息", NoticeActivity.class);
        rows.put("投诉反馈", ComplainManagerActivity.class);
        rows.put("小号管理", AccountManageActivity.class);
        rows.put("小号回收", AccountRecyclingActivity.class);
        rows.put("扫一扫", CaptureActivity.class);
        rows.put("关于", AboutActivity.class);
        assertRowsOpen(activity, rows);
    }

    /** Logged out, each row opens its screen, or the login screen (straight away or once the screen asks the server). */
    @Test
    public void loggedOutUserPageRowsEndOnTheirScreenOrTheLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_mine).performClick();
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        LinearLayout list = activity.findViewById(R.id.ll_rows);
        Map<String, String> ends = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            row.performClick();
            Intent started = Screens.next();
            // A row that starts the login screen ends there; any other screen is built from its
            // intent and set up, and idle lets its server call return.
            if (!OneKeyLoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
                idle();
                Intent login = Screens.next();
                // If the opened screen started nothing, that screen is the row's end; otherwise
                // the login screen it started is.
                started = login == null ? started : login;
            }
            ends.put(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString(),
                    started.getComponent().getShortClassName());
        }
        // 关于 is the only row that opens its own screen while logged out, so it is removed before
        // the remaining rows are checked.
        assertEquals(".ui.AboutActivity", ends.remove("关于"));
        // When logged out, the first row is titled 登录 and the list ends with 签到, a row that the
        // logged-in check does not visit.
        assertEquals("[登录, 充值, 钱包记录, 代金券, 我的收藏, 邀请好友, 消息, 投诉反馈, 小号管理, 小号回收, 扫一扫, 签到]",
                ends.keySet().toString());
        // Every remaining row must end on the one-key login screen.
        assertEquals(Collections.singleton(".ui.OneKeyLoginActivity"), new HashSet<>(ends.values()));
    }

    private void assertRowsOpen(MainActivity activity, Map<String, Class<?>> rows) {
        LinearLayout list = activity.findViewById(R.id.ll_rows);
        for (Map.Entry<String, Class<?>> row : rows.entrySet()) {
            SetItemView view = findRow(list, row.getKey());
            view.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The row title is the assert message, so a failure names the row.
            assertEquals(row.getKey(), row.getValue().getName(), started.getComponent().getClassName());
        }
    }

    private static SetItemView findRow(LinearLayout list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child of ll_rows is cast to SetItemView; any other kind of child fails the
            // cast.
            SetItemView row = (SetItemView) list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static Fragment visibleFragment(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
