/*
 * Hosts four tab fragments in fl_container and switches between them by hiding and showing, so
 * each tab keeps its state once created. It also logs the chat client in at start and on every new
 * intent. It skips the login when there is no app session or the chat client already has one.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.utils.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The launcher and main screen: bottom tabs for home, trade, chat and the user page.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must match createFragment: index 0 home, 1 trade, 2 chat, 3 mine.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_trade, R.id.tab_chat, R.id.tab_mine};
    /**
     * Filled on demand by showTab; a null slot means that tab has not been opened yet.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is showing, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied into an effectively final local so each listener captures its own index.
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
        loginIM();
    }

    /**
     * Every login screen ends here (singleTask), so a new login arrives as a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loginIM();
    }

    /**
     * Logs the chat client in with the session's uid and IM password, when signed in to the app
     * but not yet to the chat client. Its onConnected event refreshes the chat list.
     */
    private void loginIM() {
        // Returns early when the user is not signed in or the chat client reports an earlier
        // login, so repeated calls do not log in twice.
        if (!SessionManager.getInstance().getIsLogin() || EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        EMClient.getInstance().login(SessionManager.getInstance().getUid(), SessionManager.getInstance().getIMPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // Failures are only logged; nothing retries until the next new intent.
                LogUtils.e("app_debug", "IM login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void showTab(int index) {
        // Tapping the current tab again does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so the fragment is in place before the selection
        // state and current are updated.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one tab view ends up selected.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    private Fragment createFragment(int index) {
        // Any index outside 1 to 3, including 0, yields the home fragment.
        switch (index) {
            case 1:
                return new TradeFragment();
            case 2:
                return new ChatFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }
}
