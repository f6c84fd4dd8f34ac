/*
 * Tests the sign-in calendar and the checks in front of it. When not logged in the start leads to
 * OneKeyLoginActivity, and without a bound phone it shows a bind-phone popup. Signing without
 * real-name auth shows a real-name popup. Server state is set through AppTestBase helpers and
 * UserModel calls. flagsDrawn counts the bitmaps a month view draws onto an overriding Canvas, and
 * assertStarted also checks that the target screen resolves through the manifest.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.rightView;
import static com.github.norlelin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.OneKeyLoginActivity;
import com.github.norlelin.ui.SignInCalendarActivity;
import com.github.norlelin.ui.TryPlayRewardActivity;
import com.github.norlelin.ui.user.BindPhoneActivity;
import com.github.norlelin.ui.user.MedalActivity;
import com.github.norlelin.ui.user.RealNameAuthActivity;
import com.github.norlelin.widget.MyCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The sign-in calendar and the login / bound-phone gate in front of it and of try-play. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    @Test
    public void gateAsksForLoginThenForABoundPhone() {
        // A real MainActivity is the launching context, so started intents are read from its
        // shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInCalendarActivity.start(main);
        // Logged out, the start leads to the login screen instead of the calendar.
        assertStarted(main, OneKeyLoginActivity.class);

        loginAsPlayer();
        SignInCalendarActivity.start(main);
        // Logged in but with no bound phone, a popup appears instead of the screen.
        assertEquals("绑定手机", text(popup(), R.id.tv_title));
        click(popup().findViewById(R.id.tv_sure));
        assertStarted(main, BindPhoneActivity.class);
        TryPlayRewardActivity.start(main);
        assertEquals("绑定手机", text(popup(), R.id.tv_title));
        // TryPlayRewardActivity.start shows the same popup and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Once a phone is bound, both starts go straight through.
        bindPhone("13800000001");
        SignInCalendarActivity.start(main);
        assertStarted(main, SignInCalendarActivity.class);
        TryPlayRewardActivity.start(main);
        assertStarted(main, TryPlayRewardActivity.class);
    }

    @Test
    public void signsOnceADayAfterRealNameAndMarksTheDay() {
        loginAsPlayer();
        bindPhone("13800000002");
        SignInCalendarActivity activity = open(SignInCalendarActivity.class);
        // A fresh account starts at 0 days and with no marks.
        assertEquals("0", text(activity, R.id.tv_continuous_sign_in_day));
        assertEquals("签到", text(activity, R.id.tv_sign));
        assertEquals(0, flagsDrawn(activity));
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINESE).format(Calendar.getInstance().getTime()),
                text(activity, R.id.tv_time));

        // Signing without real-name auth shows a popup, and its confirm opens RealNameAuthActivity
        // instead of signing.
        click(activity, R.id.tv_sign);
        assertEquals("实名认证", text(popup(), R.id.tv_title));
        click(popup().findViewById(R.id.tv_sure));
        assertStarted(activity, RealNameAuthActivity.class);

        // The auth goes through the model directly; the next tap on the sign button then goes
        // through.
        UserModel.getInstance().realNameAuthentication("张小星", "11010519900307123X").blockingFirst();
        click(activity, R.id.tv_sign);
        // v_sure, not tv_sure, is the confirm of the popup shown by this second tap.
        click(popup().findViewById(R.id.v_sure));
        assertEquals("1", text(activity, R.id.tv_continuous_sign_in_day));
        assertEquals("1", text(activity, R.id.tv_total_sign_in_day));
        assertEquals("已签到", text(activity, R.id.tv_sign));
        assertFalse(activity.findViewById(R.id.tv_sign).isEnabled());
        assertEquals(1, flagsDrawn(activity));
        // A second sign on the same day must fail with a LogicException carrying the server's
        // message. Reaching the throw means the sign was accepted.
        try {
            UserModel.getInstance().addSign().blockingFirst();
            throw new AssertionError("signed twice in a day");
        } catch (LogicException e) {
            assertEquals("今天已经签到过了", e.getMessage());
        }

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // last is moved back one month with Calendar, so the title comparison holds across a year
        // change too.
        click(activity, R.id.iv_last_month);
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINESE).format(last.getTime()), text(activity, R.id.tv_time));

        click(rightView(activity));
        click(popup().findViewById(R.id.item_share_wechat));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.v_xunzhang);
        assertStarted(activity, MedalActivity.class);

        // Rules without a sign rule still show the counters.
        Screens.catalogue(server).getAsJsonObject("rules").remove("sign_rule");
        // Reopened so the screen loads the rules again, now without sign_rule.
        activity = open(SignInCalendarActivity.class);
        assertEquals("1", text(activity, R.id.tv_total_sign_in_day));
    }

    /** Draws the calendar's month and counts the sign-in flags drawn on it. */
    private static int flagsDrawn(SignInCalendarActivity activity) {
        MyCalendarView calendar = activity.findViewById(R.id.calendarView);
        View month = find(calendar, MyCalendarView.SimpleMonthView.class);
        // An array so the anonymous Canvas can increment the count.
        int[] flags = {0};
        // Only drawBitmap(Bitmap, float, float, Paint) is counted. Other drawing calls pass
        // through without being counted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                flags[0]++;
            }
        };
        month.draw(canvas);
        return flags[0];
    }

    private static View find(View view, Class<?> type) {
        // Depth-first, returning the first match in child order, or null when no view has the
        // type.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Also checks the intent resolves, so a screen missing from the manifest fails here even
        // though the intent was recorded.
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
    }
}
