/*
 * Turns a screen's lifecycle subject into an Rx transformer that ends the stream at DESTROY.
 */
package com.github.norlelin.utils;

import com.github.norlelin.lifecycle.ActivityLifecycleable;
import com.github.norlelin.lifecycle.FragmentLifecycleable;
import com.github.norlelin.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 绑定 Rx 请求与界面生命周期
 */
public class RxLifecycleUtils {

    /**
     * Ends the stream when the activity or fragment behind the subject reaches DESTROY.
     */
    public static <T> LifecycleTransformer<T> bindDestroyEvent(Lifecycleable lifecycleable) {
        // The activity check runs first, so an object that implements both interfaces binds to the
        // activity events.
        if (lifecycleable instanceof ActivityLifecycleable) {
            return RxLifecycle.bindUntilEvent(((ActivityLifecycleable) lifecycleable).provideLifecycleSubject(), ActivityEvent.DESTROY);
        } else if (lifecycleable instanceof FragmentLifecycleable) {
            return RxLifecycle.bindUntilEvent(((FragmentLifecycleable) lifecycleable).provideLifecycleSubject(), FragmentEvent.DESTROY);
        }
        // Any other Lifecycleable is rejected, so callers must pass the activity or the fragment
        // variant.
        throw new IllegalArgumentException("Lifecycleable not match");
    }
}
