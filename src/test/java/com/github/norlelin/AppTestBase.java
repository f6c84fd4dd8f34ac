/*
 * Sets up every test in a fixed order. The server is started and reset, RxJava's io, new-thread
 * and main-thread schedulers are swapped for trampoline, and static singletons and click guards
 * are cleared; tearDown restores the schedulers. The login and bindPhone helpers call the app's
 * own models and block for the first result, which the in-line schedulers let finish on the test
 * thread.
 */
package com.github.norlelin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.model.GroupConfigManager;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.server.AppServer;
import com.github.norlelin.service.DownloadService;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app-server replacement (once per test JVM, its state reset for each test), runs the
 * app's io and main-thread schedulers in line so requests finish before the test goes on, and
 * starts each test logged out.
 */
public abstract class AppTestBase {
    protected AppServer server;

    @Before
    public void setUpApp() {
        AppServer.start();
        server = AppServer.get();
        server.reset();
        // trampoline runs each task on the calling thread after the current one ends, so
        // subscribeOn(io) and observeOn(main) both stay on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // GroupManager fetches group details on new threads; run them in line too.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // These singletons keep the previous test's application and user; let them load from this one.
        ReflectionHelpers.setStaticField(SessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(GreenDaoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadService.class, "downloadManager", null);
        GroupConfigManager.release();
        // ButterKnife passes one click per main-loop turn; a test that ended without idling leaves it shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The picture library drops a tap within 800 ms (wall clock) of the last one, an earlier test's too.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    @After
    public void tearDownApp() {
        // Resetting removes the handlers after each test, so the next setUp starts from RxJava's
        // defaults.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Logs in through the app's own model as a seeded user, as the login screens do. */
    protected void login(String username, String password) {
        SessionManager.getInstance().signIn(UserModel.getInstance().loginByPassword(username, password).blockingFirst());
    }

    protected void loginAsPlayer() {
        login("player_a", "playera123");
    }

    /** Binds the phone to the logged-in user with the code the server sends it. */
    protected void bindPhone(String phone) {
        // The code requested here is read back from the server's record for that phone through
        // lastCode, then used for binding.
        UserModel.getInstance().sendMsgCode(phone, 1).blockingFirst();
        UserModel.getInstance().userBindPhone(phone, server.lastCode(phone)).blockingFirst();
    }

    protected static void idle() {
        // Runs every task already queued on the main looper, such as runnables posted by views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
