/*
 * Complaint and feedback hub screen. Uses the default title bar with its own title and a
 * right-side text view that opens MyReportActivity. It inflates activity_complain_manager, and its
 * two clickable areas open ServiceActivity for feedback and ComplainReportActivity for a report.
 * There is no data to load, so initData is empty.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;

public class ComplainManagerActivity extends BaseActivity {
    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "投诉反馈";
    }

    @Override
    protected View setTitleBarRightView() {
        // Inflated with no parent; the base class places the returned view in the title bar.
        TextView rightView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view,null);
        rightView.setText("我的举报");
        rightView.setOnClickListener(v -> startActivity(new Intent(mContext,MyReportActivity.class)));
        return rightView;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_complain_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * These ids must match the views wired in the binding class, which routes both clicks here.
     */
    @OnClick({R.id.v_feedback, R.id.v_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_feedback:
                startActivity(new Intent(mContext, ServiceActivity.class));
                break;
            case R.id.v_report:
                startActivity(new Intent(mContext, ComplainReportActivity.class));
                break;
        }
    }
}
