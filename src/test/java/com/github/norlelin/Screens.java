package com.github.norlelin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.norlelin.server.AppServer;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the home, search and game screens' tests read and tap on a screen, and the server state they set. */
final class Screens {

    private Screens() {
    }

    /** The next screen started (by any activity or the application), or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (up to 4 s) for a download thread's result to start a screen, running the main looper meanwhile. */
    static Intent awaitNext() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            started = next();
        }
        return started;
    }

    /** Clicks the view and lets the main looper run (ButterKnife drops a click that comes before that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the nearest clickable ancestor of the view. */
    static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The texts of the visible text views, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View text : findTexts(view, null)) {
            texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    /** The visible text views showing exactly this text (any non-empty text when null). */
    static List<View> findTexts(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (text == null ? shown.length() > 0 : text.equals(shown)) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findTexts(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The server's catalogue, as seeded from catalogue.json; changes show in the next answers. */
    static JsonObject catalogue(AppServer server) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "cat");
    }

    /** The server's account of this user. */
    static Object user(AppServer server, String uid) {
        return ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "users")).get(uid);
    }
}
