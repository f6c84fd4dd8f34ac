/*
 * Marks a component whose lifecycle subject emits RxLifecycle activity events.
 */
package com.github.norlelin.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
