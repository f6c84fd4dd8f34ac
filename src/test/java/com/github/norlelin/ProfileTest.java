/*
 * Robolectric tests for the profile screen and the screens it opens. Each child screen is built
 * from the intent the profile row started, so its extras reach it. Each change is checked on
 * screen, in SessionManager and on the server through UserModel. Profile screens that must refresh
 * are kept as ActivityController, so a pause and resume can be driven after the child finishes.
 * The shared clock field replaces the Rx computation scheduler before each test, so countdowns
 * move only when a test triggers or advances it.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.rightView;
import static com.github.norlelin.Screens.rowText;
import static com.github.norlelin.Screens.text;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.ModifyPhoneVerifyActivity;
import com.github.norlelin.ui.user.BindPhoneActivity;
import com.github.norlelin.ui.user.RealNameAuthActivity;
import com.github.norlelin.ui.user.RealNameAuthSuccessActivity;
import com.github.norlelin.ui.user.UserInfoActivity;
import com.github.norlelin.ui.user.UserNickNameActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The profile screen and what it opens: avatar, nickname, phone, real name, logout; binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {
    /** The SMS countdowns tick on this clock instead of a thread of their own. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void holdTheClock() {
        // Every request returns this same instance, so one clock drives the countdowns of every
        // screen in a test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @Test
    public void profileShowsTheUserAndUploadsThePickedAvatar() throws Exception {
        loginAsPlayer();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("player_a", rowText(info, R.id.v_account));
        assertEquals("小星", rowText(info, R.id.v_nickname));
        assertEquals("未认证", rowText(info, R.id.v_real_auth));

        click(info, R.id.v_face);
        // The avatar row starts an activity from the com.luck.picture.lib package. That activity
        // is never run; the test instead calls its static result listener directly.
        assertTrue(shadowOf(info).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // The gallery hands the cropped picture to the listener the screen gave it.
        byte[] picture = "picked avatar bytes".getBytes("UTF-8");
        // A real file is written because the upload is expected to send its contents. The bytes
        // are later fetched back from the stored logo URL and compared, to prove the exact picture
        // went up.
        File file = File.createTempFile("face", ".png");
        Files.write(file.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Lets the upload's response and the toast be handled on the main looper.
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String logo = SessionManager.getInstance().getUserInfo().getUserlogo();
        try (InputStream in = new URL(logo).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void nicknameIsChanged() {
        loginAsPlayer();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        click(info.get(), R.id.v_nickname);
        UserNickNameActivity nick = Robolectric.buildActivity(UserNickNameActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        // The confirm button is the action bar's right view. An empty nickname is refused and the
        // screen stays open.
        View confirm = rightView(nick);
        click(confirm);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        type(nick, R.id.et_nickname, "星星");
        click(confirm);
        assertTrue(nick.isFinishing());
        // After a pause and resume, the profile row shows the new nickname, and the server returns
        // it too.
        info.pause().resume();
        assertEquals("星星", rowText(info.get(), R.id.v_nickname));
        assertEquals("星星", UserModel.getInstance().updateUserInfo().blockingFirst().getNickname());
    }

    @Test
    public void phonelessAccountBindsAPhoneFromTheProfileRow() {
        loginAsPlayer();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The seeded account has no phone, so the row is empty and tapping it opens the bind
        // screen.
        assertEquals("", rowText(info.get(), R.id.v_phone));
        click(info.get(), R.id.v_phone);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        click(bind, R.id.v_commit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused as a bad format. Eleven digits are accepted and a code is sent.
        type(bind, R.id.et_phone, "1380000000");
        click(bind, R.id.v_get_code);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13800000001");
        click(bind, R.id.v_get_code);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // triggerActions runs the countdown's first tick without moving time, showing "(60s)" on a
        // disabled button. Advancing 60 seconds then runs it out and the button offers a retry.
        clock.triggerActions();
        assertEquals("(60s)", text(bind, R.id.v_get_code));
        assertFalse(bind.findViewById(R.id.v_get_code).isEnabled());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals("重新获取", text(bind, R.id.v_get_code));
        click(bind, R.id.v_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code certain to differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(bind, R.id.et_code, server.lastCode("13800000001").equals("000000") ? "111111" : "000000");
        click(bind, R.id.v_commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        type(bind, R.id.et_code, server.lastCode("13800000001"));
        click(bind, R.id.v_commit);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        // The bound phone is stored in the session and works as a login name with the existing
        // password.
        assertEquals("13800000001", SessionManager.getInstance().getPhone());
        assertEquals("10001", UserModel.getInstance().loginByPassword("13800000001", "playera123").blockingFirst().getUser_info().getUid());
        info.pause().resume();
        assertEquals("13800000001", rowText(info.get(), R.id.v_phone));
    }

    @Test
    public void boundPhoneIsChangedWithCodesForTheOldAndTheNewPhone() {
        loginAsPlayer();
        bindPhone("13800000001");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13800000001", rowText(info, R.id.v_phone));
        click(info, R.id.v_phone);
        ModifyPhoneVerifyActivity modify = Robolectric.buildActivity(ModifyPhoneVerifyActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // The masked number keeps the first three and last four digits.
        assertEquals("当前绑定手机号：138****0001", text(modify, R.id.tv_current_phone));

        // The popup sends a code to the bound phone; the right one opens the new-phone form.
        assertEquals(View.GONE, modify.findViewById(R.id.ll_new_phone).getVisibility());
        click(modify, R.id.v_verify);
        ((EditText) popup().findViewById(R.id.et_verify_code)).setText(server.lastCode("13800000001"));
        idle();
        assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_new_phone).getVisibility());

        type(modify, R.id.et_phone, "13900000002");
        // A second code is sent to the new phone and read back by that number.
        click(modify, R.id.v_get_code);
        type(modify, R.id.et_code, server.lastCode("13900000002"));
        click(modify, R.id.v_commit);
        assertEquals("换绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("13900000002", SessionManager.getInstance().getPhone());
        // After the change, the new phone logs in to uid 10001 with the old password.
        assertEquals("10001", UserModel.getInstance().loginByPassword("13900000002", "playera123").blockingFirst().getUser_info().getUid());
    }

    @Test
    public void realNameIsSubmittedThenShownMaskedAndNotAskedAgain() {
        loginAsPlayer();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        click(info.get(), R.id.v_real_auth);
        RealNameAuthActivity auth = Robolectric.buildActivity(RealNameAuthActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        // The toasts fix the checks in order: name present, then ID number present, then its
        // format. Fourteen digits are refused, while 18 characters ending in X pass.
        click(auth, R.id.v_commit);
        assertEquals("请输入真实名字", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_real_name, "张三丰");
        click(auth, R.id.v_commit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_id_card, "11010519491231");
        click(auth, R.id.v_commit);
        assertEquals("身份证号格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());

        type(auth, R.id.et_id_card, "11010519491231002X");
        click(auth, R.id.v_commit);
        // On success the form finishes and starts the success screen, which is built from that
        // intent.
        assertTrue(auth.isFinishing());
        RealNameAuthSuccessActivity success = Robolectric.buildActivity(RealNameAuthSuccessActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        // The masks keep the name's first character (three characters give two stars) and the ID
        // number's first four and last four characters, with ten stars between.
        assertEquals("张**", text(success, R.id.tv_realname));
        assertEquals("1101**********002X", text(success, R.id.tv_id_card));

        info.pause().resume();
        assertEquals("已认证", rowText(info.get(), R.id.v_real_auth));
        // Once verified, the row reads "已认证" and tapping it starts nothing.
        click(info.get(), R.id.v_real_auth);
        assertNull(shadowOf(info.get()).getNextStartedActivity());
        // The server reports idnumber_status 1 after the submission.
        assertEquals(1, UserModel.getInstance().updateUserInfo().blockingFirst().getIdnumber_status());
    }

    @Test
    public void logoutClearsTheSessionAndRestartsAtMain() {
        loginAsPlayer();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Logout clears the session's login flag and starts MainActivity.
        click(info, R.id.v_logout);
        assertFalse(SessionManager.getInstance().getIsLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

}
