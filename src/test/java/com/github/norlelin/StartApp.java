/*
 * Dumps the running app for reading, with no assertions: the launcher activity is built, each
 * bottom tab is clicked in turn, and every visible non-empty text in the window is printed as an
 * indented tree.
 */
package com.github.norlelin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.norlelin.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the app-server replacement, then the launcher activity
 * under Robolectric, and prints the texts the screen shows, tab by tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("app server: " + server.getBaseUrl());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (int tab : new int[]{R.id.tab_home, R.id.tab_trade, R.id.tab_chat, R.id.tab_mine}) {
            activity.findViewById(tab).performClick();
            idle();
            // Each tab view is cast to TextView, so the four tab ids must be TextViews; its label
            // heads the dump that follows.
            System.out.println("== " + ((TextView) activity.findViewById(tab)).getText());
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /**
     * Depth first, two more spaces per level: a text three levels below the decor view prints
     * after six spaces. A view that is not VISIBLE skips its whole subtree, yet VISIBLE views that
     * are off-screen or covered still print.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
