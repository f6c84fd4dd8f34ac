/*
 * Static helpers shared by the Robolectric tests. They start screens and idle the main looper so
 * queued work runs, tap and type into views, and read texts from rows, popups and the title bar.
 * They also reach into AppServer's private store by reflection, to edit its catalogue or read a
 * user's account. Most helpers idle after acting because the screens deliver results through the
 * main looper, and awaitNext also sleeps while waiting for answers from other threads.
 */
package com.github.norlelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.server.AppServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the tests read and tap on a screen, and the server state they set. */
final class Screens {

    private Screens() {
    }

    /** The next screen started (by any activity or the application), or null. */
    static Intent next() {
        // Pops from the application's queue, so each call consumes one started intent, and a
        // second call returns the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (up to 4 s) for a download thread's result to start a screen, running the main looper meanwhile. */
    static Intent awaitNext() throws InterruptedException {
        Intent started = null;
        // 200 rounds of 20 ms sleep make the 4 s. Each round also advances the looper's clock by
        // 200 ms, so delayed posts fire. It returns null if nothing started.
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

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Starts the screen and lets its first requests finish. */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idles after setup, so work posted while the screen was created runs before the caller
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets the text without idling; the tap that usually follows does the idling.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text shown at the right of a row (SetItemView). */
    static String rowText(Activity activity, int rowId) {
        // Looks up v_item_ext inside the given row only, and takes its first child as the text
        // view.
        ViewGroup ext = activity.findViewById(rowId).findViewById(R.id.v_item_ext);
        return ((TextView) ext.getChildAt(0)).getText().toString();
    }

    /** The view the screen put at the right of its title bar. */
    static View rightView(Activity activity) {
        // Takes the first child of action_bar_right_view, which is null when the screen put
        // nothing there.
        return ((ViewGroup) activity.findViewById(R.id.action_bar_right_view)).getChildAt(0);
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row at this position, after laying the list out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        // Measures at exactly 1080×1920, because a list that was never laid out has no holders.
        // Without this, findViewHolderForAdapterPosition returns null and the itemView access
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the nearest clickable ancestor of the view. */
    static void clickUp(View view) {
        // Walks up through the parents. If no ancestor has a listener, the walk fails at the root
        // instead of returning.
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
        // A view that is invisible or gone hides its whole subtree, so none of the texts under it
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            // A null text matches any non-empty text; a given text must match exactly.
            if (text == null ? shown.length() > 0 : text.equals(shown)) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched depth-first in index order, which gives the layout order
                // of the result.
                found.addAll(findTexts(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The server's catalogue, as seeded from catalogue.json; changes show in the next answers. */
    static JsonObject catalogue(AppServer server) {
        // Two reflective hops, first store then cat. Renaming either field in AppServer breaks
        // every test that edits the catalogue.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "cat");
    }

    /** Adds 25 casual games (copies of 1004: ids 1100.., names 休闲游戏0..), more than one page of 20. */
    static void addCasualGames(AppServer server) {
        JsonArray games = catalogue(server).getAsJsonArray("games");
        for (int i = 0; i < 25; i++) {
            // Each copy is deep, so setting its id and name leaves the original and the other
            // copies unchanged.
            JsonObject game = games.get(3).getAsJsonObject().deepCopy();
            game.addProperty("id", String.valueOf(1100 + i));
            game.addProperty("name", "休闲游戏" + i);
            games.add(game);
        }
    }

    /** The server's account of this user. */
    static Object user(AppServer server, String uid) {
        // users is a map keyed by the uid string; an unknown uid gives null.
        return ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "users")).get(uid);
    }
}
