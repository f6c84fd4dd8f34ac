/*
 * Robolectric tests of the login screens, run against the test server. They check the one-key
 * page, whose one-key login fails and whose other entries open their own screens, then password
 * login with its input checks, success and the saved-account popup. A last test registers a phone
 * user through UserModel, resets the password with a code sent by the server, and logs in by phone
 * code. The codes are read back from the server with lastCode, so each code must be fetched after
 * the click that requests it.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.FindPasswordActivity;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.OneKeyLoginActivity;
import com.github.norlelin.ui.PasswordLoginActivity;
import com.github.norlelin.ui.PhoneLoginActivity;
import com.github.norlelin.ui.RegisterActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screens: one-key login page and its other ways, password login with saved accounts,
 * phone-code login and the forgotten-password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    @Test
    public void oneKeyFailsAndTheOtherWaysOpen() {
        // Robolectric.buildActivity(...).setup() takes the activity through create, start and
        // resume, so its views can be clicked straight away.
        Activity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        click(activity, R.id.tv_one_phone);
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast());

        for (int id : new int[]{R.id.iv_qq, R.id.iv_wechat}) {
            click(activity, id);
            // QQ and WeChat neither leave a dialog showing nor start a screen, and the user stays
            // logged out.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertFalse(SessionManager.getInstance().getIsLogin());

        int[] ids = {R.id.tv_pwd_login, R.id.iv_phone, R.id.tv_forget_pwd, R.id.tv_register};
        Class<?>[] screens = {PasswordLoginActivity.class, PhoneLoginActivity.class, FindPasswordActivity.class,
                RegisterActivity2.class};
        // getNextStartedActivity consumes the intent it returns, so each pass sees only the screen
        // started by its own click.
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void passwordLoginSavesTheAccountForThePopup() {
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        EditText account = activity.findViewById(R.id.et_account);
        EditText password = activity.findViewById(R.id.et_password);
        // The checks run in order: an empty account first, then an empty password, then a wrong
        // password for a known account, then an unknown account.
        click(activity, R.id.v_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("player_a");
        click(activity, R.id.v_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong-pass");
        click(activity, R.id.v_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        account.setText("nobody_here");
        click(activity, R.id.v_login);
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.getInstance().getIsLogin());

        account.setText("player_a");
        password.setText("playera123");
        click(activity, R.id.v_login);
        assertTrue(SessionManager.getInstance().getIsLogin());
        assertEquals("10001", SessionManager.getInstance().getUid());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful login starts MainActivity and finishes the login screen so that Back does
        // not return to it.
        assertTrue(activity.isFinishing());

        // A fresh login screen shows the account that was just saved in its drop-down popup.
        activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        click(activity, R.id.iv_account_more);
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_view);
        // The popup's list is measured and laid out by hand; otherwise it has no child rows to
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        assertEquals("player_a", ((TextView) list.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
        click(list.getChildAt(0));
        // Picking a saved account fills in both the account and its password.
        assertEquals("player_a", ((EditText) activity.findViewById(R.id.et_account)).getText().toString());
        assertEquals("playera123", ((EditText) activity.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void phoneCodeLoginAndPasswordReset() {
        // Registration goes through UserModel directly; blockingFirst waits for each call, and the
        // code is requested before the register call reads it.
        UserModel.getInstance().sendMsgCode(PHONE, 3).blockingFirst();
        UserModel.getInstance().phoneRegister(PHONE, "secret123", server.lastCode(PHONE), new RegisterParam()).blockingFirst();

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone, PHONE);
        click(find, R.id.v_get_code);
        type(find, R.id.et_code, server.lastCode(PHONE));
        type(find, R.id.et_new_password, "newpass456");
        click(find, R.id.v_change_password);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
        // login checks that the new password works; signing out afterwards lets the phone login
        // below start from a logged-out state.
        login(PHONE, "newpass456");
        SessionManager.getInstance().signOut();

        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(activity, R.id.et_phone, PHONE);
        click(activity, R.id.v_login);
        // A phone number without a code is refused before the server is asked.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.v_get_code);
        String code = server.lastCode(PHONE);
        // The wrong code is chosen so that it always differs from the real one: 111111 if the
        // server sent 000000, and 000000 otherwise.
        type(activity, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.v_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_code, code);
        click(activity, R.id.v_login);
        // The session now holds the phone number that was logged in with.
        assertEquals(PHONE, SessionManager.getInstance().getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
