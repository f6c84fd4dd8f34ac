package com.github.norlelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.InteractFragment;
import com.github.norlelin.ui.NoticeActivity;
import com.github.norlelin.ui.NoticeDetailActivity;
import com.github.norlelin.ui.NoticeFragment;
import com.github.norlelin.ui.chat.ChatActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages: the notice screen's tabs and unread count, the notice list and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestBase {

    @Test
    public void noticeScreenShowsUnreadCountAndSwitchesTabs() {
        loginAsPlayer();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        idle();
        View noticeTab = activity.findViewById(R.id.v_tab_notice);
        assertEquals("2", ((TextView) noticeTab.findViewById(R.id.tv_message_num)).getText().toString());
        Fragment notices = fragment(activity, NoticeFragment.class);
        assertTrue(notices.isVisible());
        RecyclerView list = notices.getView().findViewById(R.id.recyclerview);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        activity.findViewById(R.id.v_tab_interact).performClick();
        idle();
        Fragment interact = fragment(activity, InteractFragment.class);
        assertTrue(interact.isVisible());
        assertTrue(notices.isHidden());
        assertNull(((RecyclerView) interact.getView().findViewById(R.id.recyclerview)).getAdapter());
        // The notice tab, no longer selected, keeps only a dot for its unread messages.
        assertEquals(View.VISIBLE, noticeTab.findViewById(R.id.v_point).getVisibility());
    }

    @Test
    public void tappingNoticesMarksThemReadAndOpensDetailOrGroupChat() throws Exception {
        loginAsPlayer();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        idle();
        RecyclerView list = fragment(activity, NoticeFragment.class).getView().findViewById(R.id.recyclerview);

        // The newest is the group invitation (type 2), then the welcome notice.
        row(list, 1).performClick();
        idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.v_read).getVisibility());
        assertEquals(1, (int) UserModel.getInstance().getUnreadCount().blockingFirst());
        assertEquals("1", ((TextView) activity.findViewById(R.id.v_tab_notice).findViewById(R.id.tv_message_num)).getText().toString());
        NoticeDetailActivity detailScreen = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        assertEquals(((Notice) detail.getSerializableExtra("DATA")).getContent(),
                ((TextView) detailScreen.findViewById(R.id.tv_content)).getText().toString());

        // Signed in to the IM as a member of the group, the group notice opens its chat.
        EMClient.getInstance().login(SessionManager.getInstance().getUid(), "im", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        row(list, 0).performClick();
        idle();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1001", chat.getStringExtra("USER_ID"));
        assertEquals(0, (int) UserModel.getInstance().getUnreadCount().blockingFirst());

        EMClient.getInstance().groupManager().leaveGroup("g1001");
        row(list, 0).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("亲，您已不在该群组", ShadowToast.getTextOfLatestToast());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment fragment(NoticeActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
