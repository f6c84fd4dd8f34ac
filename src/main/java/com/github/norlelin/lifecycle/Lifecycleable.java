/*
 * Declares a component that exposes a Subject of its own lifecycle events.
 */
package com.github.norlelin.lifecycle;

import io.reactivex.subjects.Subject;

/**
 * 用于绑定生命周期
 * @param <E>
 */
public interface Lifecycleable<E> {
    public Subject<E> provideLifecycleSubject();
}
