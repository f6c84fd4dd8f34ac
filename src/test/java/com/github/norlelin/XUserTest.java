/*
 * Walks the sub-account screens: the per-game list with its search and detail, then a recycle and
 * a redeem that move one account between the two tabs of the recycling screen. Counts come from
 * the adapters' data lists, which leave out header rows, while row positions count them; screens
 * opened from a captured intent get the extras the list put in it.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.row;
import static com.github.norlelin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.ui.user.AccountManageActivity;
import com.github.norlelin.ui.user.AccountRecyclingActivity;
import com.github.norlelin.ui.user.XUserManagerDetailActivity;
import com.github.norlelin.ui.user.XUserRansomActivity;
import com.github.norlelin.ui.user.XUserRecycledActivity;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.view.AccountHasRecycledView;
import com.github.norlelin.view.AccountRecyclingView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sub-accounts: the per-game list and its detail, recycling and redeeming across the two tabs. */
@RunWith(RobolectricTestRunner.class)
public class XUserTest extends AppTestBase {

    @Test
    public void accountListSearchesAndOpensGameDetail() {
        loginAsPlayer();
        AccountManageActivity activity = open(AccountManageActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, data(list).size());
        // Row 0 is the list's header.
        assertEquals("2", text(row(list, 1), R.id.account_count_tv));
        // The two games share a row of the grid: each gets the list's 12dp outer padding on its outer side.
        int padding = DensityUtils.dp2px(activity, 12);
        // Row 1 is the left game and row 2 the right one, so the left decoration of the first and
        // the right decoration of the second are the list's outer edges.
        assertEquals(padding, list.getLayoutManager().getLeftDecorationWidth(row(list, 1)));
        assertEquals(padding, list.getLayoutManager().getRightDecorationWidth(row(list, 2)));

        EditText search = activity.findViewById(R.id.search_et);
        search.setText("三国");
        // Setting the text alone does not search: the search runs from the editor action, and idle
        // lets its request answer before the data is counted again.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, data(list).size());
        assertEquals("热血三国", text(row(list, 1), R.id.name_tv));

        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(XUserManagerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening with the captured intent passes the extras the list set; this detail list has no
        // header, so row 0 is the first account.
        Activity detailScreen = open(XUserManagerDetailActivity.class, detail);
        RecyclerView accounts = detailScreen.findViewById(R.id.recyclerview);
        assertEquals(1, data(accounts).size());
        assertEquals("热血三国小号1", text(row(accounts, 0), R.id.tv_name));
    }

    @Test
    public void recyclingAndRedeemingMoveAccountsBetweenTabs() {
        // The code popup's countdown ticks on the computation scheduler: keep it still.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        loginAsPlayer();
        AccountRecyclingActivity activity = open(AccountRecyclingActivity.class);
        // Both tab pages are children of the pager at once, so both lists stay on screen and their
        // counts below change without reopening the activity.
        RecyclerView recyclable = page(activity, AccountRecyclingView.class);
        RecyclerView recycled = page(activity, AccountHasRecycledView.class);
        assertEquals(3, data(recyclable).size());
        assertEquals(0, data(recycled).size());

        row(recyclable, 0).performClick();
        Intent recycle = shadowOf(activity).getNextStartedActivity();
        assertEquals(XUserRecycledActivity.class.getName(), recycle.getComponent().getClassName());
        // Built from the captured intent; setup runs create, start and resume, so the screen is
        // showing before its commit is clicked.
        Activity recycleScreen = Robolectric.buildActivity(XUserRecycledActivity.class, recycle).setup().get();
        assertEquals("星辰传说小号1", text(recycleScreen.getWindow().getDecorView(), R.id.tv_name));
        click(recycleScreen, R.id.tv_commit);
        // The first commit is refused with a toast while no phone is bound to the player.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        bindPhone("13800000001");
        // With a phone bound, the commit opens the code popup; the code the server last sent to
        // that phone is typed in, and entering it is enough to submit, as no confirm click
        // follows.
        click(recycleScreen, R.id.tv_commit);
        ((EditText) popup().findViewById(R.id.et_verify_code)).setText(server.lastCode("13800000001"));
        idle();
        assertEquals("回收成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recycleScreen.isFinishing());
        // One account moved: the recyclable list lost it and the recycled list gained it, 3 to 2
        // and 0 to 1.
        assertEquals(2, data(recyclable).size());
        assertEquals(1, data(recycled).size());

        // Row 0 of the recycled list is its header.
        row(recycled, 1).findViewById(R.id.tv_commit).performClick();
        Intent ransom = shadowOf(activity).getNextStartedActivity();
        assertEquals(XUserRansomActivity.class.getName(), ransom.getComponent().getClassName());
        Activity ransomScreen = Robolectric.buildActivity(XUserRansomActivity.class, ransom).setup().get();
        // Redeeming needs no code: one commit gives the success toast and moves the account back,
        // 2 to 3 and 1 to 0.
        click(ransomScreen, R.id.tv_commit);
        assertEquals("赎回成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ransomScreen.isFinishing());
        assertEquals(3, data(recyclable).size());
        assertEquals(0, data(recycled).size());
    }

    /**
     * Looks only at the pager's direct children, so each page must itself be of the given view
     * type (subclasses match too); with no match it throws an AssertionError naming the type.
     */
    private static RecyclerView page(AccountRecyclingActivity activity, Class<? extends View> type) {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) return pager.getChildAt(i).findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static java.util.List<?> data(RecyclerView list) {
        // Returns the adapter's data list itself, so a count read later reflects every change
        // since; header, footer and load-more rows are not in it.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
