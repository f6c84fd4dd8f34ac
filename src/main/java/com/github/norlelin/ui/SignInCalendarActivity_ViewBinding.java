/*
 * Connects SignInCalendarActivity's view fields and click handlers to a root view, and undoes this
 * on unbind. The one-argument constructor uses the window's decor view as the root. Each required
 * lookup throws if its id is missing. Every click goes through a debouncing listener: tv_sign
 * calls the no-argument onViewClicked, and the two month arrows and the medal view call the View
 * overload.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.haibin.calendarview.CalendarView;
import com.just.agentweb.AgentWebView;

public class SignInCalendarActivity_ViewBinding implements Unbinder {
  private SignInCalendarActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners; the activity itself
   * holds no field for three of them.
   */
  private View viewTvSign;

  private View viewIvLastMonth;

  private View viewIvNextMonth;

  private View viewXunzhang;

  public SignInCalendarActivity_ViewBinding(SignInCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInCalendarActivity_ViewBinding(final SignInCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.tvContinuousSignInDay = Utils.findRequiredViewAsType(source, R.id.tv_continuous_sign_in_day, "field 'tvContinuousSignInDay'", TextView.class);
    target.tvTotalSignInDay = Utils.findRequiredViewAsType(source, R.id.tv_total_sign_in_day, "field 'tvTotalSignInDay'", TextView.class);
    // tv_sign is found once and used both for the tvSign field and for the sign click, so both
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.agentweb = Utils.findRequiredViewAsType(source, R.id.agentweb, "field 'agentweb'", AgentWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_last_month, "method 'onViewClicked'");
    viewIvLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
    viewIvNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_xunzhang, "method 'onViewClicked'");
    viewXunzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInCalendarActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinuousSignInDay = null;
    target.tvTotalSignInDay = null;
    target.tvSign = null;
    target.calendarView = null;
    target.tvTime = null;
    target.agentweb = null;

    // Removing the listeners drops each view's reference back to the activity through the
    // anonymous click classes.
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewIvLastMonth.setOnClickListener(null);
    viewIvLastMonth = null;
    viewIvNextMonth.setOnClickListener(null);
    viewIvNextMonth = null;
    viewXunzhang.setOnClickListener(null);
    viewXunzhang = null;
  }
}
