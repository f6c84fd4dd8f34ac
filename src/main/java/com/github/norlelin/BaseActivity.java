/*
 * Base screen that wraps each content view set through setContentView(View) in a vertical column,
 * with an optional status bar spacer and an optional stock title bar that overridable hooks switch
 * on or off. onCreate sets dark status bar icons, registers with EventBus, asks the subclass for a
 * layout id through initView, inflates and binds it, then always calls initData. A BehaviorSubject
 * carries the DESTROY event for binding requests to the screen's life, and onEvent lets one screen
 * close the others. addKeyBoardListener grows or shrinks a chosen view as the soft keyboard opens
 * or closes.
 */
package com.github.norlelin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.norlelin.lifecycle.ActivityLifecycleable;
import com.github.norlelin.sdk.huanxin.HuanxinUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseActivity extends AppCompatActivity implements IActivity, ActivityLifecycleable {
    /**
     * Set to the activity itself in onCreate and null before that.
     */
    public Context mContext;
    /**
     * Replays its last event to late subscribers; in this class the only event it ever receives is
     * DESTROY.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * Stays null when initView returns 0, because binding is skipped then.
     */
    private Unbinder unbinder;

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return this.mLifecycleSubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registered before the subclass hooks run and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        int layout_id = initView(savedInstanceState);
        // A layout id of 0 skips inflation and ButterKnife binding, but initData still runs.
        if (layout_id != 0) {
            // Inflated without a parent, so the layout root's own size params are dropped and the
            // wrapper gives it MATCH_PARENT both ways. Calling the View overload of setContentView
            // is what applies the wrapping.
            setContentView(LayoutInflater.from(this).inflate(layout_id, null));
            // Binding must follow setContentView, because ButterKnife looks up views in the
            // activity's current hierarchy.
            this.unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Only this View overload goes through the wrapper; the layout-id overload reaches
        // AppCompatActivity unwrapped.
        super.setContentView(setActivityView(view));
    }

    // Wraps the content in a vertical layout with an optional status bar spacer and default title bar
    private View setActivityView(View view) {
        // A null view goes to super unchanged, with no spacer or title bar.
        if (view != null) {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            if (!isOverloadStatusBar()) {
                View statusBarSpacer = new View(this);
                statusBarSpacer.setBackgroundColor(setStatusBarColor());
                // The spacer's height is the status bar height read by ImmersionBar, so the
                // content starts just below the status bar, over the color from setStatusBarColor.
                ll.addView(statusBarSpacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));
            }
            if (isShowDefaultTitleBar()) {
                // setActivityTitle is read twice here, and a null or empty title shows as blank
                // text.
                View titleBar = getLayoutInflater().inflate(R.layout.view_activity_action_bar, null, false);
                ((TextView) titleBar.findViewById(R.id.action_bar_title_tv)).setText(TextUtils.isEmpty(setActivityTitle()) ? "" : setActivityTitle());
                titleBar.findViewById(R.id.action_bar_back_iv).setOnClickListener(v -> {
                    finish();
                });
                // setTitleBarRightView is called twice, once for this test and once for the view
                // that is added, which replaces whatever the right container held.
                if (setTitleBarRightView() != null) {
                    ((LinearLayout) titleBar.findViewById(R.id.action_bar_right_view)).removeAllViews();
                    ((LinearLayout) titleBar.findViewById(R.id.action_bar_right_view)).addView(setTitleBarRightView());
                }
                ll.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ll.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return ll;
        }
        return view;
    }

    /**
     * Return true to let content reach the top of the window; no spacer is added then.
     */
    protected boolean isOverloadStatusBar() {
        return false;
    }

    protected boolean isShowDefaultTitleBar() {
        return false;
    }

    protected String setActivityTitle() {
        return "";
    }

    /**
     * Read only for the spacer, so it has no effect when isOverloadStatusBar returns true.
     */
    protected int setStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Read only when the default title bar is shown.
     */
    protected View setTitleBarRightView() {
        return null;
    }

    protected void setActionBarTitle(String title) {
        // Needs a view with the title id in the hierarchy, which the default title bar provides;
        // without one, findViewById returns null and this call throws.
        getActionBarTitleView().setText(title);
    }

    protected TextView getActionBarTitleView() {
        return findViewById(R.id.action_bar_title_tv);
    }

    @Override
    protected void onDestroy() {
        // Ends the requests bound to this screen through RxLifecycleUtils.bindDestroyEvent.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // After this, posted events no longer reach onEvent for the finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(Message event) {
        // A message with what 1 closes every registered screen except the one in obj. Posted with
        // an activity as obj, it keeps only that one; with obj null, it closes them all.
        if (event.what == 1 && this != event.obj) {
            finish();
        }
    }

    /**
     * Each call adds another click listener and layout listener, so calling it twice doubles the
     * height change applied to riseView.
     */
    protected void addKeyBoardListener(final View riseView) {
        View rootView = getWindow().getDecorView();
        // A tap that no child consumes reaches the decor view and hides the soft keyboard.
        rootView.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 0 marks the baseline as not yet taken, so the first layout pass only stores the
            // visible height.
            private int rootViewVisibleHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // A change of more than 200px in visible height is taken as the soft keyboard opening or closing
                if (this.rootViewVisibleHeight == 0) {
                    this.rootViewVisibleHeight = visibleHeight;
                } else if (this.rootViewVisibleHeight != visibleHeight) {
                    // Example: a baseline of 1800 and a visible height of 1000 differ by 800, so
                    // riseView grows by 800 and 1000 becomes the baseline. Changes of 200 or less
                    // leave both the view and the baseline untouched.
                    if (this.rootViewVisibleHeight - visibleHeight > 200) {
                        onKeyBoardShow(this.rootViewVisibleHeight - visibleHeight);
                        this.rootViewVisibleHeight = visibleHeight;
                    } else if (visibleHeight - this.rootViewVisibleHeight > 200) {
                        // With a baseline of 1000 and a visible height of 1800, the view shrinks
                        // by 800 and the baseline goes back to 1800.
                        onKeyBoardHide(visibleHeight - this.rootViewVisibleHeight);
                        this.rootViewVisibleHeight = visibleHeight;
                    }
                }
            }

            private void onKeyBoardShow(int height) {
                ViewGroup.LayoutParams params = riseView.getLayoutParams();
                // Needs an exact pixel height, because the negative MATCH_PARENT and WRAP_CONTENT
                // constants would only be shifted as numbers.
                params.height += Math.abs(height);
                riseView.setLayoutParams(params);
            }

            private void onKeyBoardHide(int height) {
                ViewGroup.LayoutParams params = riseView.getLayoutParams();
                params.height -= Math.abs(height);
                riseView.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not only the first time.
        HuanxinUtils.getInstance().getNotifier().reset();
    }
}
