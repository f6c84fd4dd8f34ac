/*
 * Robolectric tests for login and pay passwords. They walk the screens by clicking a row, reading
 * the intent that was started, and building the next activity from it through next, so each step
 * checks both which screen opens and that it accepts that intent. Screens started for a result get
 * that result through returnResult, which makes the caller react as it would on return. Every
 * change is then checked against the server through UserModel, for example by logging in with the
 * new password or reading the pay-password status. The Before hook replaces the Rx computation
 * scheduler, so timed work never runs during these tests.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.rowText;
import static com.github.norlelin.Screens.text;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.user.EditPasswordActivity;
import com.github.norlelin.ui.user.ModifyPayPasswordActivity;
import com.github.norlelin.ui.user.PasswordManagerActivity;
import com.github.norlelin.ui.user.RetrievePasswordActivity;
import com.github.norlelin.ui.user.RetrievePayPasswordActivity;
import com.github.norlelin.ui.user.SetPayPasswordActivity;
import com.github.norlelin.ui.user.UserInfoActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Login password (change, first set, retrieve) and pay password (set, change, clear, retrieve). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTestBase {

    @Before
    public void holdTheClock() {
        // Each request for the computation scheduler gets a new TestScheduler that nothing
        // advances. Delayed or periodic work scheduled there stays pending for the whole test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
    }

    @Test
    public void loginPasswordIsChangedWithTheOldOneChecked() {
        loginAsPlayer();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        PasswordManagerActivity manager = next(info, PasswordManagerActivity.class, R.id.v_password).get();
        EditPasswordActivity edit = next(manager, EditPasswordActivity.class, R.id.v_login_password).get();
        // The old-password block is shown because this account already has a login password; the
        // next test shows the opposite case.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lt_old_pwd).getVisibility());
        // The toasts fix the validation order. First the new password's length is checked (five
        // characters are refused), then that both entries match, and only then is the old password
        // checked. A wrong old password leaves the screen open.
        type(edit, R.id.et_old_password, "wrongpass");
        type(edit, R.id.et_new_password, "12345");
        click(edit, R.id.v_change_password);
        assertEquals("密码长度错误", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_new_password, "newpass123");
        type(edit, R.id.et_re_password, "newpass124");
        click(edit, R.id.v_change_password);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_re_password, "newpass123");
        click(edit, R.id.v_change_password);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // "playera123" is the seeded password of player_a. With it the change succeeds and the
        // screen finishes.
        type(edit, R.id.et_old_password, "playera123");
        click(edit, R.id.v_change_password);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Logging in with the new password returns uid 10001, proving the server stored it.
        assertEquals("10001", UserModel.getInstance().loginByPassword("player_a", "newpass123").blockingFirst().getUser_info().getUid());
    }

    @Test
    public void aUserWithoutPasswordSetsAFirstOne() {
        // Registers an account through the third-party path and signs in through QQ, so the
        // session user has no login password yet. The account's username is "qq_openid1", while
        // loginByQQ is given "openid1".
        UserModel.getInstance().threeRegister("qq_openid1", new RegisterParam()).blockingFirst();
        SessionManager.getInstance().signIn(UserModel.getInstance().loginByQQ("openid1", null).blockingFirst());
        PasswordManagerActivity manager = Robolectric.buildActivity(PasswordManagerActivity.class).setup().get();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.v_login_password).getVisibility());
        EditPasswordActivity edit = next(manager, EditPasswordActivity.class, R.id.v_login_password).get();
        // Without an existing password the old-password block is gone, and only the new password
        // and its repeat are needed.
        assertEquals(View.GONE, edit.findViewById(R.id.lt_old_pwd).getVisibility());
        type(edit, R.id.et_new_password, "first123");
        type(edit, R.id.et_re_password, "first123");
        click(edit, R.id.v_change_password);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("qq_openid1", UserModel.getInstance().loginByPassword("qq_openid1", "first123").blockingFirst().getUser_info().getUsername());
    }

    @Test
    public void forgottenLoginPasswordIsResetWithAnSmsCode() {
        loginAsPlayer();
        // Binds a phone first, so the retrieve screen can prefill it and the code can be sent to
        // it.
        bindPhone("13800000001");
        PasswordManagerActivity manager = Robolectric.buildActivity(PasswordManagerActivity.class).setup().get();
        EditPasswordActivity edit = next(manager, EditPasswordActivity.class, R.id.v_login_password).get();
        RetrievePasswordActivity retrieve = next(edit, RetrievePasswordActivity.class, R.id.v_retrieve_password).get();
        assertEquals("13800000001", text(retrieve, R.id.et_phone));
        type(retrieve, R.id.et_new_password, "reset1234");
        // Submitting without a code is refused. v_get_code then asks for a code, and
        // server.lastCode reads back the one issued to that phone.
        click(retrieve, R.id.v_change_password);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(retrieve, R.id.v_get_code);
        type(retrieve, R.id.et_code, server.lastCode("13800000001"));
        click(retrieve, R.id.v_change_password);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        // The edit screen is expected to finish only after it receives the retrieve screen's
        // result, so the next assertion depends on this hand-over.
        returnResult(edit, retrieve);
        assertTrue(edit.isFinishing());
        // After the reset, the bound phone works as the login name with the new password.
        assertEquals("10001", UserModel.getInstance().loginByPassword("13800000001", "reset1234").blockingFirst().getUser_info().getUid());
    }

    @Test
    public void payPasswordIsSetChangedAndCleared() {
        loginAsPlayer();
        ActivityController<PasswordManagerActivity> manager = Robolectric.buildActivity(PasswordManagerActivity.class).setup();
        // The pay-password row reads "设置" while no pay password exists and "修改" once one is set.
        // The label also decides which screen the row opens.
        assertEquals("设置", rowText(manager.get(), R.id.v_pay_password));
        SetPayPasswordActivity set = next(manager.get(), SetPayPasswordActivity.class, R.id.v_pay_password).get();
        // Three characters are refused with a length toast; the six-character "pay123" is
        // accepted.
        type(set, R.id.et_password, "123");
        click(set, R.id.v_set_password);
        assertEquals("支付密码长度错误", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_password, "pay123");
        click(set, R.id.v_set_password);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // Pausing and resuming the manager screen is the point at which its row is expected to
        // show the new status.
        manager.pause().resume();
        assertEquals("修改", rowText(manager.get(), R.id.v_pay_password));

        // With a pay password set, the same row now opens the modify screen instead of the set
        // screen.
        ModifyPayPasswordActivity modify = next(manager.get(), ModifyPayPasswordActivity.class, R.id.v_pay_password).get();
        type(modify, R.id.et_old_password, "pay123");
        type(modify, R.id.et_new_password, "pay456");
        type(modify, R.id.et_re_password, "pay457");
        click(modify, R.id.v_change_password);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_re_password, "pay456");
        click(modify, R.id.v_change_password);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());

        modify = next(manager.get(), ModifyPayPasswordActivity.class, R.id.v_pay_password).get();
        // Clearing requires the current pay password. With the field empty a prompt toast is shown
        // and nothing is cleared.
        click(modify, R.id.v_clear_pay_password);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_old_password, "pay456");
        click(modify, R.id.v_clear_pay_password);
        assertEquals("支付密码清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        manager.pause().resume();
        assertEquals("设置", rowText(manager.get(), R.id.v_pay_password));
        // After clearing, the server reports pay_password_status 2. This is the same state in
        // which the row reads "设置" again.
        assertEquals(2, UserModel.getInstance().updateUserInfo().blockingFirst().getPay_password_status());
    }

    @Test
    public void forgottenPayPasswordIsResetWithAnSmsCode() {
        loginAsPlayer();
        bindPhone("13800000001");
        // Sets the pay password directly through UserModel, so the test can start at the modify
        // screen.
        UserModel.getInstance().setPayPassword("pay123").blockingFirst();
        ModifyPayPasswordActivity modify = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
        RetrievePayPasswordActivity retrieve = next(modify, RetrievePayPasswordActivity.class, R.id.v_retrieve_password).get();
        assertEquals("13800000001", text(retrieve, R.id.et_phone));
        click(retrieve, R.id.v_get_code);
        type(retrieve, R.id.et_code, server.lastCode("13800000001"));
        type(retrieve, R.id.et_new_password, "pay789");
        click(retrieve, R.id.v_change_password);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        returnResult(modify, retrieve);
        assertTrue(modify.isFinishing());
        // The server now takes the new pay password.
        UserModel.getInstance().clearPayPassword("pay789").blockingFirst();
    }

    /** Clicks the view and starts the screen it asks for. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen, int viewId) {
        // Fails unless the click started the expected screen. It then builds and sets up that
        // activity from the same intent, so any extras the caller added reach it.
        click(from, viewId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    private static void returnResult(Activity caller, Activity finished) {
        // receiveResult takes the finished screen's own intent as the request being answered,
        // together with the result code and data it set. idle then runs whatever the caller posts
        // in response.
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }
}
