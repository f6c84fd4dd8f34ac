/*
 * Robolectric tests for the notice screen: each logs in the player account, opens NoticeActivity
 * and checks the unread badge, the two tab fragments, and what tapping each notice starts and
 * marks read. Both tests find fragments through the private fragment helper, which searches the
 * support FragmentManager by class. They therefore rely on NoticeActivity adding its tab fragments
 * to that manager, not to a child manager. The unread count is checked twice, on the tab badge and
 * through UserModel's stream, so the screen and the model must stay in step.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.row;
import static com.github.norlelin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.InteractFragment;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.NoticeActivity;
import com.github.norlelin.ui.NoticeDetailActivity;
import com.github.norlelin.ui.NoticeFragment;
import com.github.norlelin.ui.chat.ChatActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Messages: the notice screen's tabs and unread count, the notice list and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestBase {

    @Test
    public void noticeScreenShowsUnreadCountAndSwitchesTabs() {
        loginAsPlayer();
        // The seeded account starts with two unread notices. The badge reads "2" and the list
        // adapter holds two items, both checked before any row is tapped.
        NoticeActivity activity = open(NoticeActivity.class);
        View noticeTab = activity.findViewById(R.id.v_tab_notice);
        assertEquals("2", text(noticeTab, R.id.tv_message_num));
        Fragment notices = fragment(activity, NoticeFragment.class);
        assertTrue(notices.isVisible());
        RecyclerView list = notices.getView().findViewById(R.id.recyclerview);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // Switching tabs hides the notice fragment rather than removing it, so the earlier
        // reference stays attached and isHidden can be asserted on it. The interact list is
        // expected to have no adapter at this point.
        click(activity, R.id.v_tab_interact);
        Fragment interact = fragment(activity, InteractFragment.class);
        assertTrue(interact.isVisible());
        assertTrue(notices.isHidden());
        assertNull(((RecyclerView) interact.getView().findViewById(R.id.recyclerview)).getAdapter());
        // The notice tab, no longer selected, keeps only a dot for its unread messages.
        assertEquals(View.VISIBLE, noticeTab.findViewById(R.id.v_point).getVisibility());

        // Recreated (e.g. rotated), the screen takes back its restored fragments: one per tab, the notices shown.
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        // The interact tab is selected before recreation. After recreate the notice fragment is
        // expected to be visible again and the interact fragment hidden.
        click(controller.get(), R.id.v_tab_interact);
        activity = controller.recreate().get();
        // Lets work posted to the main looper during recreation finish before the fragments are
        // counted.
        idle();
        // Counting NoticeFragment instances catches a screen that adds a fresh fragment beside the
        // restored one, which would leave two.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(NoticeFragment.class::isInstance).count());
        assertTrue(fragment(activity, NoticeFragment.class).isVisible());
        assertTrue(fragment(activity, InteractFragment.class).isHidden());
    }

    @Test
    public void tappingNoticesMarksThemReadAndOpensDetailOrGroupChat() throws Exception {
        loginAsPlayer();
        // The main screen signs the chat client in, as a member of the group.
        open(MainActivity.class);
        NoticeActivity activity = open(NoticeActivity.class);
        RecyclerView list = fragment(activity, NoticeFragment.class).getView().findViewById(R.id.recyclerview);

        // The newest is the group invitation (type 2), then the welcome notice.
        click(row(list, 1));
        // Row 1 is the welcome notice. Tapping it starts the detail screen with the notice under
        // the "DATA" extra, hides its read dot, and drops the unread count from 2 to 1 in
        // UserModel and on the tab badge.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.v_read).getVisibility());
        // getUnreadCount is an Rx stream, and blockingFirst takes its current value at this
        // moment.
        assertEquals(1, (int) UserModel.getInstance().getUnreadCount().blockingFirst());
        assertEquals("1", text(activity.findViewById(R.id.v_tab_notice), R.id.tv_message_num));
        // The detail screen is built from the very intent the list started, so its content is
        // compared with the notice that was actually sent.
        NoticeDetailActivity detailScreen = open(NoticeDetailActivity.class, detail);
        assertEquals(((Notice) detail.getSerializableExtra("DATA")).getContent(), text(detailScreen, R.id.tv_content));

        // The group notice opens the group's chat while the user is a member.
        click(row(list, 0));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The group id travels under the "USER_ID" extra. Reading the second unread notice brings
        // the count from 1 to 0.
        assertEquals("g1001", chat.getStringExtra("USER_ID"));
        assertEquals(0, (int) UserModel.getInstance().getUnreadCount().blockingFirst());

        // Once the user has left the group, tapping the same row starts nothing and shows a toast
        // instead. The null result also shows the earlier intents were already consumed.
        EMClient.getInstance().groupManager().leaveGroup("g1001");
        click(row(list, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("亲，您已不在该群组", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first fragment of the given class from the activity's support FragmentManager.
     * Because isInstance is used, subclasses match too. When none is attached, the test fails with
     * an AssertionError naming the class.
     */
    private static Fragment fragment(NoticeActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
