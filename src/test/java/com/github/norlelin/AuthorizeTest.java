/*
 * Drives both authorise screens, portrait and landscape, through the way extra and checks the
 * result each hands back to its caller, then checks the reply to the token broadcast. Each test
 * runs the same request first signed out and then after loginAsPlayer. After sign-in, the sdk
 * token read from SessionManager is the value that the screens and the broadcast reply must carry.
 * The authorize helper builds the request intent, and the answer helper searches the application's
 * sent broadcasts for the reply.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.github.norlelin.model.SessionManager;
import com.github.norlelin.ui.AuthorizeActivity;
import com.github.norlelin.ui.AuthorizeLandscapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Other apps asking for the user: the authorise screens ("way" extra) and the token broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeTest extends AppTestBase {

    @Test
    public void tokenWayAnswersWithTheSessionOrCancels() {
        // Signed out, a token request cannot be answered, so both screens finish at once with
        // RESULT_CANCELED.
        for (Class<? extends Activity> screen : List.of(AuthorizeActivity.class, AuthorizeLandscapeActivity.class)) {
            Activity activity = authorize(screen, "token");
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
        loginAsPlayer();
        // Read once after sign-in. Both screens must return this same value in the sdkToken extra,
        // and loginWay echoes the requested way.
        String sdkToken = SessionManager.getInstance().getSdkToken();
        for (Class<? extends Activity> screen : List.of(AuthorizeActivity.class, AuthorizeLandscapeActivity.class)) {
            Activity activity = authorize(screen, "token");
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(sdkToken, shadowOf(activity).getResultIntent().getStringExtra("sdkToken"));
            assertEquals("token", shadowOf(activity).getResultIntent().getStringExtra("loginWay"));
        }
    }

    @Test
    public void thirdPartyWaysAreUnavailable() {
        // A failed sign-in answers cancelled too, so the caller is not left waiting.
        for (Class<? extends Activity> screen : List.of(AuthorizeActivity.class, AuthorizeLandscapeActivity.class)) {
            // Any way other than token ends with no visible dialog. The screen finishes cancelled,
            // but its result still carries the requested way in loginWay.
            Activity activity = authorize(screen, "qq");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertEquals("qq", shadowOf(activity).getResultIntent().getStringExtra("loginWay"));
        }

        // withdrawByWx is checked on the landscape screen only, and it ends the same way as qq.
        Activity activity = authorize(AuthorizeLandscapeActivity.class, "withdrawByWx");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("withdrawByWx", shadowOf(activity).getResultIntent().getStringExtra("loginWay"));
    }

    @Test
    public void tokenBroadcastIsAnsweredWithTheSdkToken() {
        Application app = RuntimeEnvironment.getApplication();
        // The same request intent is sent twice. Its packageName extra comes back as the package
        // of the reply broadcast.
        Intent ask = new Intent("com.lwwl.app.youxi05").putExtra("packageName", "com.partner.game");
        app.sendBroadcast(ask);
        idle();
        // Signed out, no reply with the answer action is sent at all, so answer returns null.
        assertNull(answer(app));

        loginAsPlayer();
        app.sendBroadcast(ask);
        idle();
        Intent answer = answer(app);
        assertEquals("com.partner.game", answer.getPackage());
        assertEquals(SessionManager.getInstance().getSdkToken(), answer.getStringExtra("sdkToken"));
    }

    /**
     * Every case in this file differs only by screen class and way string, so only the way extra
     * is set.
     */
    private static Activity authorize(Class<? extends Activity> screen, String way) {
        return open(screen, new Intent().putExtra("way", way));
    }

    /**
     * Walks the application's sent broadcasts in order and returns the first one with the reply
     * action. The signed-out request sent none, so after sign-in the first match is the signed-in
     * reply.
     */
    private static Intent answer(Application app) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.belnedor.sdk".equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }
}
