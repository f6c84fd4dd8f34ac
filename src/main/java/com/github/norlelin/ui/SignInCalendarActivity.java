/*
 * Runs the daily sign-in screen. The start method opens it only for a logged-in user who has a
 * bound phone. initData then loads the sign-in record and the rule HTML together. From these it
 * fills the two day counters, the sign button and the calendar marks, and shows the rule in the
 * web view. Tapping the sign button posts a sign-in and shows a success popup; when that popup
 * closes, request runs again to redraw everything. The month arrows scroll the calendar, and its
 * month-change listener keeps the year-month header in step.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.SignData;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.user.BindPhoneActivity;
import com.github.norlelin.ui.user.MedalActivity;
import com.github.norlelin.ui.user.RealNameAuthActivity;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.view.SharePopup;
import com.github.norlelin.view.SignInSuccessPopup;
import com.haibin.calendarview.CalendarView;
import com.just.agentweb.AgentWebView;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SignInCalendarActivity extends BaseActivity {
    @BindView(R.id.tv_continuous_sign_in_day)
    TextView tvContinuousSignInDay;
    @BindView(R.id.tv_total_sign_in_day)
    TextView tvTotalSignInDay;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.agentweb)
    AgentWebView agentweb;

    /**
     * The checks run in order. A user who is not logged in is sent to the login screen. A user
     * with an empty phone gets a popup whose confirm opens phone binding. Only a user who passes
     * both reaches this activity.
     */
    public static void start(Context context) {
        if (!SessionManager.getInstance().getIsLogin()) {
            context.startActivity(new Intent(context, OneKeyLoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(SessionManager.getInstance().getPhone())) {
            new CommonPopup(context).setTitle("绑定手机")
                    .setContent("\n为了更好的服务体验，请绑定手机号\n")
                    .setConfirmText("确定").setCancelText("取消")
                    .setOnConfirmListener(() -> BindPhoneActivity.start(context)).showPopupWindow();
            return;
        }
        context.startActivity(new Intent(context, SignInCalendarActivity.class));
    }

    @Override
    protected View setTitleBarRightView() {
        // The share icon is built in code to fill the title bar's height, with 11dp padding on
        // every side.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.mipmap.icon_share2);
        int padding = DensityUtils.dp2px(mContext, 11f);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(v -> {
            // The share popup gets a fixed page URL, title, description and image URL; no user or
            // sign-in data goes into it.
            new SharePopup(SignInCalendarActivity.this, "http://app.example/uploads/view/publicity_sign.html", "动动手指即可获得大量平台币", "参加每日签到获得，每天都能获得大量平台币", "http://c.example/www/img/logo.jpg").showPopupWindow();
        });
        return imageView;
    }

    @Override
    protected String setActivityTitle() {
        return "签到福利";
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign_in_calendar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        request();
        // The header starts on the current month, before any month-change callback has fired.
        setTime(Calendar.getInstance().getTime());
        calendarView.setOnMonthChangeListener((year, month) -> {
            Calendar calendar = Calendar.getInstance();
            // Day 0 rolls back to the last day of the month before the given 0-based month index.
            // For example, year 2024 with month 5 gives 31 May 2024, so the header reads 2024年05月.
            // This matches a month value that counts from 1.
            calendar.set(year, month, 0);
            setTime(calendar.getTime());
        });
    }

    private void setTime(Date date) {
        // The pattern keeps only the year and a two-digit month, so any day within a month gives
        // the same header text.
        tvTime.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINESE).format(date));
    }

    /**
     * Builds a calendar-view date carrying one empty scheme, which is what makes that day show as
     * marked. The month must count from 1, which is why setSignData adds 1 to the
     * java.util.Calendar month.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    private void request() {
        // zip waits for both the sign data and the rule and emits one pair, so onSuccess always
        // sees both. The true argument holds back an error from either source until both have
        // ended.
        Observable.zip(UserModel.getInstance().getSignData(), UserModel.getInstance().getRuleList().map(map -> {
            String data;
            try {
                // An exception here, such as a null map, falls back to an empty rule, and so does
                // a missing key.
                data = (String) map.get("sign_rule");
            } catch (Exception e) {
                data = "";
            }
            // A null rule becomes an empty string, so the web view always gets a string to render.
            return data != null ? data : "";
        }), Pair::create, true)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Pair<SignData, String>>(mContext) {
                    @Override
                    protected void onSuccess(Pair<SignData, String> data) {
                        // Both halves of the pair are applied in one callback, so the counters,
                        // the button, the calendar and the rule always come from the same
                        // response.
                        setSignData(data.first);
                        setRule(data.second);
                    }
                });
    }

    private void setRule(String data) {
        // With a null base URL the HTML string is rendered as given, and no page is fetched from
        // the network.
        agentweb.loadDataWithBaseURL(null,data,"text/html","UTF-8",null);
    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked() {
        // The loading view covers the activity while the sign-in request runs.
        UserModel.getInstance().addSign().compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        new SignInSuccessPopup(mContext).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Reloading only after the popup is dismissed means the disabled
                                // button and the new calendar mark appear once the popup is gone.
                                request();
                            }
                        }).showPopupWindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 101 means the user lacks real-name authentication, so this branch
                        // offers that screen instead of the default error handling. All other
                        // errors go to the parent observer.
                        if (e instanceof LogicException && ((LogicException) e).getCode() == 101) {
                            new CommonPopup(mContext).setTitle("实名认证")
                                    .setContent("请实名认证后再签到！")
                                    .setConfirmText("立即认证").setCancelText("取消")
                                    .setOnConfirmListener(() -> startActivity(new Intent(mContext, RealNameAuthActivity.class))).showPopupWindow();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_last_month, R.id.iv_next_month, R.id.v_xunzhang})
    public void onViewClicked(View view) {
        // tv_sign is handled by the no-argument overload. Only the two month arrows and the medal
        // view reach this switch.
        switch (view.getId()) {
            case R.id.iv_last_month:
                calendarView.scrollToPre();
                break;
            case R.id.iv_next_month:
                calendarView.scrollToNext();
                break;

            case R.id.v_xunzhang:
                MedalActivity.start(mContext);
                break;
        }
    }

    public void setSignData(SignData signData) {
        tvContinuousSignInDay.setText(String.valueOf(signData.getDays()));
        tvTotalSignInDay.setText(String.valueOf(signData.getAdd_up_days()));
        // Only an is_sign value of 1 counts as already signed today; any other value leaves the
        // button enabled.
        if (signData.getIs_sign() == 1) {
            tvSign.setEnabled(false);
            tvSign.setText("已签到");
        } else {
            tvSign.setEnabled(true);
            tvSign.setText("签到");
        }
        // Each mark is keyed by its calendar's string form, so duplicate dates in the record
        // collapse into one entry.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (signData.getSign_record() != null) {
            // Record entries are expected as eight digits. For example, "20240305" parses to 5
            // March 2024 and marks day 5 of month 3.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
            for (String date : signData.getSign_record()) {
                try {
                    // Null entries and entries that are blank after trimming are skipped rather
                    // than parsed.
                    if (date == null) {
                        continue;
                    }
                    if (date.trim().length() == 0) {
                        continue;
                    }
                    Date d = simpleDateFormat.parse(date.trim());
                    if (d == null) {
                        continue;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d);
                    // java.util.Calendar counts months from 0, so March comes back as 2 and
                    // becomes 3 here.
                    com.haibin.calendarview.Calendar signScheme = getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    map.put(signScheme.toString(), signScheme);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The map replaces all existing marks. A null or empty record therefore clears the
        // calendar.
        calendarView.setSchemeDate(map);
    }
}
