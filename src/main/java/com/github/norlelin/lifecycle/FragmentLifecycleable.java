/*
 * Marks a component whose lifecycle subject emits RxLifecycle fragment events.
 */
package com.github.norlelin.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
