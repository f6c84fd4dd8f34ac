/*
 * Base for the app's fragments, tying setup and teardown to fixed lifecycle steps. The context is
 * stored before anything else runs, the bus subscription outlives the view, and the ButterKnife
 * binding lives only as long as the view does. initData therefore always runs after binding, and
 * DESTROY reaches lifecycle subscribers before the bus subscription ends.
 */
package com.github.norlelin;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.norlelin.lifecycle.FragmentLifecycleable;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Fragment counterpart of BaseActivity. It registers with EventBus from onCreate to onDestroy,
 * exposes a lifecycle subject, binds the view from initView and then runs initData.
 */
public abstract class BaseFragment extends Fragment implements IFragment, FragmentLifecycleable {
    /**
     * Set in onAttach and never cleared, so it is null before attach and keeps the old context
     * after detach.
     */
    public Context mContext;
    /**
     * BehaviorSubject replays its latest event to each new subscriber, so one that subscribes
     * after onDestroy still gets DESTROY at once.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * Stays null when initView returns no view.
     */
    private Unbinder unbinder;

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return this.mLifecycleSubject;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass becomes an EventBus subscriber here. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass builds the view; returning null gives a fragment with no UI and skips
        // binding.
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            this.unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound views exist from here on.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Emitted before the superclass teardown, so subscribers react while the fragment is still
        // intact.
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty handler that subclasses override to receive Message events from the default bus; it
     * also gives each subclass the onEvent method EventBus 2 needs in order to register.
     */
    @Override
    public void onEvent(Message event) {
    }
}
