/*
 * Drives the registration screens under Robolectric against the test server from AppTestBase,
 * using its server field and its login and idle helpers. The phone test walks RegisterActivity2's
 * refusals one at a time. It reads back the code the server sent, then registers and expects a
 * logged-in session and MainActivity. The other tests start RegisterActivity with a type extra.
 * They then check either a later login under the server-given name or the RESULT_OK result that
 * echoes the type. Registration answers off the main thread, so each path that finishes a screen
 * goes through the local await before asserting.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.RegisterActivity;
import com.github.norlelin.ui.RegisterActivity2;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone registration (RegisterActivity2) and the typed registrations of RegisterActivity: guest,
 * and the third-party / one-key ones that the one-key login page starts for a result.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {
    /**
     * Eleven digits, so it passes the length check that the seven-digit value below fails. It is
     * also the key that server.lastCode uses to find the code sent.
     */
    private static final String PHONE = "13900000002";

    @Test
    public void phoneRegistrationLogsInAndOpensMain() {
        RegisterActivity2 activity = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
        // Each tap below is refused until one more rule holds, so the expected toasts follow the
        // order in which the screen checks. The agreement is refused first, even while every field
        // is still empty.
        click(activity, R.id.v_register);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.lt_read_agreement);
        type(activity, R.id.et_username, "1390000");
        click(activity, R.id.v_register);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_username, PHONE);
        click(activity, R.id.v_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Asking for a code makes the server record one for PHONE, which the test reads back. The
        // code therefore has to be requested before it is typed.
        click(activity, R.id.tv_get_code);
        type(activity, R.id.et_code, server.lastCode(PHONE));
        // Two characters hit the password-length toast now that the phone and code are valid.
        type(activity, R.id.et_password, "12");
        click(activity, R.id.v_register);
        assertEquals("密码长度错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_password, "secret123");
        // Clears the toasts of the refused attempts, so the count below covers only the successful
        // tap.
        ShadowToast.reset();
        click(activity, R.id.v_register);
        // The screen finishes on the success path after the worker thread's answer comes back.
        // Waiting on that keeps the session asserts from running before it.
        await(activity::isFinishing);
        assertTrue(SessionManager.getInstance().getIsLogin());
        assertEquals(PHONE, SessionManager.getInstance().getPhone());
        // getNextStartedActivity pops the started intents in order. The first must be
        // MainActivity, and the null after it shows nothing else was started.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly one toast has been shown since the reset.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestRegistrationTakesTheServersName() {
        // Only the guest flag is passed, with no userName extra. The screen fills the name field
        // itself from the server.
        Intent intent = new Intent().putExtra("type", RegisterActivity.YK_FLAG);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The name is read before registering, because the name the server handed out is the only
        // way to log in as this guest afterwards.
        String name = ((EditText) activity.findViewById(R.id.et_phone)).getText().toString();
        // The name is passed as the assert message, so a failure shows what came back.
        assertTrue(name, name.startsWith("yk"));
        // On this screen the agreement view is v_read_agreement, not the lt_read_agreement of the
        // phone screen.
        click(activity, R.id.v_read_agreement);
        type(activity, R.id.et_password, "guest123");
        click(activity, R.id.v_register);
        await(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Logging in with the shown name and the chosen password proves the account exists under
        // the server's name, not just that a toast appeared.
        login(name, "guest123");
        assertTrue(SessionManager.getInstance().getIsLogin());
    }

    @Test
    public void thirdPartyAndOneKeyRegistrationReturnTheirType() {
        // Both flags take the same path: setup alone registers, with no taps. The screen must then
        // finish with RESULT_OK and echo its type.
        for (int type : new int[]{RegisterActivity.WX_FLAG, RegisterActivity.MY_PHONE_FLAG}) {
            // The userName extra is the third-party id or the one-key token the account is made
            // from.
            Intent intent = new Intent().putExtra("userName", type == RegisterActivity.WX_FLAG ? "wx_openid1" : "ali-token-1")
                    .putExtra("type", type);
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
            await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(type, shadowOf(activity).getResultIntent().getIntExtra("type", 0));
        }
        // Later logins reach the accounts made in the loop. The WX_FLAG account is named
        // "wx_openid1" while its login passes "openid1", and the MY_PHONE_FLAG account gets a
        // server name starting with "sj".
        assertEquals("wx_openid1", UserModel.getInstance().loginByWx("openid1", "{}").blockingFirst().getUser_info().getUsername());
        assertTrue(UserModel.getInstance().loginByMyPhone("ali-token-1", "{}").blockingFirst().getUser_info().getUsername().startsWith("sj"));
    }

    /**
     * The device info for registration answers on a worker thread and the screens go back to the
     * main thread with runOnUiThread: run the main thread's tasks until done holds.
     */
    private static void await(BooleanSupplier done) {
        // With a five-second cap, a screen that never finishes fails on the asserts after the loop
        // instead of hanging the run.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Yields so the worker thread can post its answer before the main looper runs again.
            Thread.yield();
            idle();
        }
    }
}
