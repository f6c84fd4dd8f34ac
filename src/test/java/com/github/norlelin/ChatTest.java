/*
 * Covers group chat across the chat tab of the main screen and the chat, group detail, nickname
 * and member screens. LocalIMServer injects incoming group messages and answers membership checks,
 * and EMClient is used to read what was sent or muted. Each test signs in and opens MainActivity
 * before any chat screen, because the main screen is what signs the chat client in; openChat
 * bundles these steps. Results are read back from the screens' RecyclerViews, which the layout
 * helper measures at a fixed size so that their rows are attached. The row helpers turn views into
 * short strings such as sender:text, so that a whole list is compared in one assertion.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.text;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.model.GroupConfigManager;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.chat.ChatActivity;
import com.github.norlelin.ui.chat.ChatMessageHistoryActivity;
import com.github.norlelin.ui.chat.GroupChatDetailActivity;
import com.github.norlelin.ui.chat.GroupChatNickNameActivity;
import com.github.norlelin.ui.chat.GroupMemberActivity;
import com.github.norlelin.ui.chat.view.BaseMessageView;
import com.github.norlelin.utils.AppUtils;
import com.github.norlelin.widget.ChatInputMenu;
import com.github.norlelin.widget.ChatMessageListView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.LocalIMServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {
    /**
     * Shared context for building intents; the latest popup and the notifications are also read
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chatListJoinsHotGroupAndShowsJoinedGroupsPinnedThenNewest() {
        // Set up before sign-in, so the chat tab first shows no joined groups.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tab_chat);
        assertEquals(Arrays.asList(), joinedRows(main));
        // Signing in ends on the main screen (singleTask): the chat client logs in and the list fills.
        loginAsPlayer();
        // The same controller and activity are kept, so the assertions below read the refreshed
        // list on the very screen that was already open.
        controller.newIntent(new Intent(app, MainActivity.class));
        idle();
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
        // Row format is title|last message|unread. A joined group with no messages has both later
        // fields empty.
        assertEquals(Arrays.asList("星辰传说官方群||"), joinedRows(main));

        // A hot group already joined opens its chat at once.
        click(hotRow(main, "星辰传说官方群"));
        assertChatStarted(main, "g1001");
        // Another one shows the group popup; join adds the user and opens the chat.
        click(hotRow(main, "热血三国交流群"));
        View popup = popup();
        assertEquals("群主：官方客服", text(popup, R.id.tv_group_owner));
        click(popup.findViewById(R.id.tv_join));
        // Membership is checked on the server side, separately from what the list shows.
        assertTrue(LocalIMServer.isMember("g1002", "10001"));
        assertChatStarted(main, "g1002");
        // Back from that chat, the list shows the new group.
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("星辰传说官方群||", "热血三国交流群||"), joinedRows(main));
        // A group the user has joined drops out of the hot grid, so hotRow finds no match and
        // returns null.
        assertNull(hotRow(main, "热血三国交流群"));

        // Newest message first, with its unread count and sender.
        LocalIMServer.receiveGroupMessage("g1002", "10002", "开黑吗");
        idle();
        LocalIMServer.receiveGroupMessage("g1002", "10002", "来");
        idle();
        // Two messages from 10002 give an unread count of 2 and show the last text. That group now
        // has the newest activity and moves above the other.
        assertEquals(Arrays.asList("热血三国交流群|阿木:来|2", "星辰传说官方群||"), joinedRows(main));
        // Pinned groups come first.
        GroupConfigManager.getInstance().setIsTop("g1001", true);
        controller.pause().resume();
        idle();
        // Pinning outranks recency: the pinned group returns to the top although the other group
        // holds the newest message. A resume is needed for the list to pick up the new setting.
        assertEquals(Arrays.asList("星辰传说官方群||", "热血三国交流群|阿木:来|2"), joinedRows(main));
    }

    @Test
    public void chatSendsCheckedTextAndPicturesShowsReceivedMessagesAndTheNotice() throws Exception {
        ChatActivity chat = openChat("g1001");
        assertEquals("星辰传说官方群", text(chat.getWindow().getDecorView(), R.id.tv_title));
        // A new notice shows by itself once; the sound icon shows it again.
        PopupWindow notice = shadowOf(app).getLatestPopupWindow();
        assertEquals("欢迎加入星辰传说官方群，请文明聊天。", text(notice.getContentView(), R.id.tv_content));
        // A second chat screen opened for the same group does not raise the notice again. The
        // latest popup stays the same object, which is how "only once" is checked.
        Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(app, "g1001", 2)).setup();
        idle();
        assertSame(notice, shadowOf(app).getLatestPopupWindow());
        click(chat, R.id.iv_sound);
        // The sound icon raises a fresh popup, so the latest popup is no longer the first notice.
        assertNotSame(notice, shadowOf(app).getLatestPopupWindow());

        // Text goes through the keyword check; a blocked word is sent as the server's replacement.
        send(chat, "大家好");
        // This phrase fails the keyword check, and the list below expects it with its tail masked
        // by asterisks.
        send(chat, "收外挂");
        // A picture chosen in the gallery is sent from its path; a missing file is refused.
        File picture = new File(app.getCacheDir(), "shot.png");
        // The file only has to exist; three bytes are enough, because the sent image body keeps
        // the local path.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        menuButton(chat, "图片").performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The listener is the callback the chat screen registered when it opened the gallery, so
        // calling it delivers a pick just as the gallery would.
        PictureSelectionConfig.listener.onResult(Arrays.asList(media));
        // The same LocalMedia is reused with a path that was never written. This second pick must
        // be refused with the missing-file toast and must add no message.
        media.setPath(new File(app.getCacheDir(), "gone.png").getPath());
        PictureSelectionConfig.listener.onResult(Arrays.asList(media));
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        LocalIMServer.receiveGroupMessage("g1001", "10002", "欢迎");
        idle();
        // Only one picture row appears, which confirms the missing file sent nothing. The last row
        // was received from 10002.
        assertEquals(Arrays.asList("我:大家好", "我:收***", "我:[图片]", "阿木:欢迎"), messages(chat));
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation("g1001", EMConversation.EMConversationType.GroupChat, false).getAllMessages().get(2);
        // The image body's remote URL equals the local path the picker gave.
        assertEquals(picture.getPath(), ((EMImageMessageBody) sent.getBody()).getRemoteUrl());

        // The more icon opens group detail, passing the group id in GROUP_ID.
        chat.findViewById(R.id.iv_more).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupChatDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1001", detail.getStringExtra("GROUP_ID"));
    }

    @Test
    public void sentGroupMessagesReachAnotherMemberWhenTheyLogIn() {
        ChatActivity chat = openChat("g1001");
        // Both messages are sent as the first user and must still be waiting for the second user
        // after a full logout and login.
        send(chat, "今晚八点开团");
        send(chat, "谁来组队刷副本");
        MainActivity main = switchUser("player_b", "playerb123");
        click(main, R.id.tab_chat);
        // The second user sees both messages as unread, with the latest text shown under the first
        // user's display name.
        assertEquals(Arrays.asList("星辰传说官方群|小星:谁来组队刷副本|2", "热血三国交流群||"), joinedRows(main));
        ChatActivity other = open(ChatActivity.class, ChatActivity.getIntent(app, "g1001", 2));
        // Opening the chat lists the history in send order, oldest first.
        assertEquals(Arrays.asList("小星:今晚八点开团", "小星:谁来组队刷副本"), messages(other));
    }

    @Test
    public void aMutedMembersMessageShowsAsNotSent() throws Exception {
        loginAsPlayer();
        open(MainActivity.class);
        // The first user mutes 10002 for 60 * 1000 ms, that is one minute. Going by the failed
        // send below, player_b signs in as 10002.
        EMClient.getInstance().groupManager().muteGroupMembers("g1001", Arrays.asList("10002"), 60 * 1000);
        switchUser("player_b", "playerb123");
        ChatActivity chat = open(ChatActivity.class, ChatActivity.getIntent(app, "g1001", 2));
        send(chat, "在吗");
        // The muted member's own message is kept in the list but marked as failed.
        assertEquals(Arrays.asList("发送失败:在吗"), messages(chat));
    }

    @Test
    public void groupDetailKeepsSettingsSetsNicknameMutesMembersShowsHistoryAndLeaves() {
        loginAsPlayer();
        open(MainActivity.class);
        LocalIMServer.receiveGroupMessage("g1001", "10002", "晚上好");
        idle();
        GroupChatDetailActivity detail = openDetail();
        assertEquals("星辰传说官方群", text(detail.getWindow().getDecorView(), R.id.tv_group_name));
        // Three members: the owner, the signed-in user and 10002, listed in that order.
        assertEquals("3人", text(detail.getWindow().getDecorView(), R.id.tv_member_count));
        assertEquals(Arrays.asList("官方客服", "小星", "阿木"), memberNames(detail.findViewById(R.id.rv_ground_member)));
        // Do-not-disturb and pin are kept for the next visit.
        detail.findViewById(R.id.sw_not_disturb).performClick();
        detail.findViewById(R.id.sw_set_top).performClick();
        GroupChatDetailActivity again = openDetail();
        assertTrue(((Switch) again.findViewById(R.id.sw_not_disturb)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_set_top)).isChecked());

        // Group nickname: an empty one is refused, a set one shows in the member list.
        detail.findViewById(R.id.v_group_nickname).performClick();
        // The nickname screen is started for a result, and its request intent is kept so the
        // result can be handed back below.
        ShadowActivity.IntentForResult forNickname = shadowOf(detail).getNextStartedActivityForResult();
        GroupChatNickNameActivity nickname = Robolectric.buildActivity(GroupChatNickNameActivity.class,
                forNickname.intent).setup().get();
        // Submitting with an empty field shows a toast and keeps the screen open.
        click(nickname, R.id.tv_change);
        assertEquals("请输入群昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        type(nickname, R.id.et_nickname, "星星队长");
        click(nickname, R.id.tv_change);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(nickname.isFinishing());
        // The nickname screen's result code is delivered to the detail screen by hand. After that,
        // the member list shows the new nickname in place of the signed-in user's name.
        shadowOf(detail).receiveResult(forNickname.intent, shadowOf(nickname).getResultCode(), null);
        idle();
        assertEquals(Arrays.asList("官方客服", "星星队长", "阿木"), memberNames(detail.findViewById(R.id.rv_ground_member)));

        // An admin mutes and unmutes a member; the list searches by nickname.
        detail.findViewById(R.id.v_ground_member).performClick();
        GroupMemberActivity members = open(GroupMemberActivity.class,
                shadowOf(detail).getNextStartedActivity());
        RecyclerView list = members.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("官方客服", "星星队长", "阿木"), memberNames(list));
        // Child 2 is the third row, member 10002. The first long press asks to mute; the second,
        // on the now-muted member, asks to unmute. Both questions are wrapped in newlines.
        assertEquals("\n是否禁言该群成员？\n", confirmLongPress(list.getChildAt(2)));
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        // Mute state is read back from the group manager's mute list, not from the row.
        assertTrue(muted("10002"));
        assertEquals("\n是否取消禁言该群成员？\n", confirmLongPress(list.getChildAt(2)));
        assertEquals("取消禁言成功", ShadowToast.getTextOfLatestToast());
        assertFalse(muted("10002"));
        EditText search = members.findViewById(R.id.search_et);
        search.setText("阿");
        // The editor action runs the search, which matches on part of a nickname and leaves one
        // row.
        search.onEditorAction(3);
        idle();
        assertEquals(Arrays.asList("阿木"), memberNames(list));

        detail.findViewById(R.id.v_group_chat_record).performClick();
        Activity history = open(ChatMessageHistoryActivity.class,
                shadowOf(detail).getNextStartedActivity());
        // History shows the message received before the detail screen opened, as sender:text.
        assertEquals(Arrays.asList("阿木:晚上好"), messages(history));

        // Leaving the group removes the user on the server and finishes both the detail screen and
        // the history screen opened from it.
        click(detail, R.id.tv_exit_group);
        assertEquals("退出群聊成功", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalIMServer.isMember("g1001", "10001"));
        assertTrue(detail.isFinishing());
        assertTrue(history.isFinishing());
    }

    @Test
    public void onlyOwnerOrAdminMayMuteMembers() {
        // Signed in as player_b, a plain member, with no owner or admin rights over g1001.
        login("player_b", "playerb123");
        open(MainActivity.class);
        GroupMemberActivity members = open(GroupMemberActivity.class,
                new Intent(app, GroupMemberActivity.class).putExtra("GROUP_ID", "g1001"));
        RecyclerView list = members.findViewById(R.id.recyclerview);
        // Rows are attached only after layout; without it, getChildAt would find nothing.
        layout(list);
        // The long press on a row is not consumed, and no popup of any kind is raised.
        assertFalse(list.getChildAt(1).performLongClick());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void incomingMessagesNotifyUnlessDoNotDisturbAndRefreshTheOpenChat() {
        ChatActivity chat = openChat("g1001");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        LocalIMServer.receiveGroupMessage("g1001", "10002", "在吗");
        idle();
        assertEquals(Arrays.asList("阿木:在吗"), messages(chat));
        // Only the first notification is checked; it carries the message text as EXTRA_TEXT.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals("在吗", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Coming back to a screen clears it.
        Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(app, "g1001", 2)).setup();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // With do-not-disturb on, the open chat still lists the message, but no notification is
        // posted.
        GroupConfigManager.getInstance().setIsNotDisturb("g1001", true);
        LocalIMServer.receiveGroupMessage("g1001", "10002", "人呢");
        idle();
        assertEquals(Arrays.asList("阿木:在吗", "阿木:人呢"), messages(chat));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /**
     * Signs in and opens MainActivity before the chat, because the chat client is signed in from
     * the main screen. 2 is the chat type used for groups throughout this file.
     */
    private ChatActivity openChat(String groupId) {
        loginAsPlayer();
        open(MainActivity.class);
        return open(ChatActivity.class, ChatActivity.getIntent(app, groupId, 2));
    }

    /** Logs out as the app does, then logs in as another user; the main screen signs the chat client in. */
    private MainActivity switchUser(String username, String password) {
        AppUtils.logout();
        login(username, password);
        return open(MainActivity.class);
    }

    private GroupChatDetailActivity openDetail() {
        return open(GroupChatDetailActivity.class,
                new Intent(app, GroupChatDetailActivity.class).putExtra("GROUP_ID", "g1001"));
    }

    private static void send(ChatActivity chat, String text) {
        // The text is set directly on the menu's second child, which is its text field, and the
        // send button is then found by its label. No keyboard events are involved.
        ChatInputMenu menu = chat.findViewById(R.id.mChatInputMenu);
        ((EditText) menu.getChildAt(1)).setText(text);
        click(menuButton(chat, "发送"));
    }

    /**
     * Returns the first child that is not an EditText and whose label matches. Every such child is
     * read as a TextView. If no label matches, it throws, so a missing button fails the test at
     * once.
     */
    private static View menuButton(ChatActivity chat, String label) {
        ChatInputMenu menu = chat.findViewById(R.id.mChatInputMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (!(child instanceof EditText) && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Message rows as "sender:text" ("我" for own messages, "发送失败" for own failed ones, "[图片]" for pictures). */
    private static List<String> messages(Activity activity) {
        // Lays the message list out first, so that every row is attached before it is read.
        RecyclerView list = ((ChatMessageListView) activity.findViewById(R.id.messageView)).getRecyclerview();
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            BaseMessageView row = (BaseMessageView) list.getChildAt(i);
            TextView name = row.getNameView();
            // The body sits two levels down: the second child of the name view's parent is a
            // container, and that container's first child is the message body.
            View body = ((ViewGroup) ((ViewGroup) name.getParent()).getChildAt(1)).getChildAt(0);
            // The sender name is shown only for other members' messages, so a hidden name marks an
            // own message. A body that is not a TextView is reported as a picture.
            rows.add((name.getVisibility() == View.VISIBLE ? name.getText() : "我") + ":"
                    + (body instanceof TextView ? ((TextView) body).getText() : "[图片]"));
        }
        return rows;
    }

    /**
     * Reads tv_name from every attached row in display order, after laying out so the rows exist.
     */
    private static List<String> memberNames(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    /** Long-presses a member row and confirms the popup; returns the popup's question. */
    private String confirmLongPress(View row) {
        // The row must consume the long press; idle then lets the confirm popup appear before it
        // is read.
        assertTrue(row.performLongClick());
        idle();
        View popup = popup();
        String question = text(popup, R.id.tv_content);
        click(popup.findViewById(R.id.tv_sure));
        return question;
    }

    /**
     * Reads the first page of g1001's mute list, at most 10 entries, and checks for the id. The
     * checked HyphenateException becomes an AssertionError, so callers need no throws clause.
     */
    private static boolean muted(String uid) {
        try {
            return EMClient.getInstance().groupManager().fetchGroupMuteList("g1001", 1, 10).containsKey(uid);
        } catch (HyphenateException e) {
            throw new AssertionError(e);
        }
    }

    private void assertChatStarted(Activity from, String groupId) {
        // Consumes the next started activity, so each check uses up one start. USER_ID must hold
        // the group id and CHAT_TYPE must be 2; the default of 0 makes a missing extra fail.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(groupId, started.getStringExtra("USER_ID"));
        assertEquals(2, started.getIntExtra("CHAT_TYPE", 0));
    }

    /** Joined group rows as "title|last message|unread" (unread empty when its badge is hidden). */
    private static List<String> joinedRows(MainActivity main) {
        // The chat tab list mixes header and footer containers with group rows.
        RecyclerView list = main.findViewById(R.id.recyclerview);
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows that have a tv_content view are joined groups, so containers are skipped.
            if (row.findViewById(R.id.tv_content) != null) {
                View badge = row.findViewById(R.id.tv_message_num);
                rows.add(text(row, R.id.tv_title) + "|" + text(row, R.id.tv_content) + "|"
                        + (badge.getVisibility() == View.VISIBLE ? text(row, R.id.tv_message_num) : ""));
            }
        }
        return rows;
    }

    /**
     * The hot grid is a RecyclerView nested as the last child of one of the main list's container
     * rows. The first container that ends in a RecyclerView is returned, and the helper throws if
     * none does.
     */
    private static RecyclerView hotGrid(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerview);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View footer = list.getChildAt(i);
            // Headers and footers sit in the adapter's LinearLayout containers.
            if (footer instanceof ViewGroup && ((ViewGroup) footer).getChildCount() > 0) {
                View last = ((ViewGroup) footer).getChildAt(((ViewGroup) footer).getChildCount() - 1);
                if (last instanceof RecyclerView) {
                    return (RecyclerView) last;
                }
            }
        }
        throw new AssertionError("no hot groups");
    }

    private static View hotRow(MainActivity main, String name) {
        RecyclerView grid = hotGrid(main);
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Only rows with a tv_joined_num view are group cards, so any other view in the grid
            // is skipped. A name match returns that card, and null means the group is not listed.
            if (row.findViewById(R.id.tv_joined_num) != null && name.equals(text(row, R.id.tv_title))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Measures and lays out at a fixed 1080 by 5000 so that RecyclerView binds and attaches rows.
     * The helpers read only attached children, so a list taller than this would be read short.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }
}
