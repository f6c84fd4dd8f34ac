/*
 * Shows a result string that launch passes in as an Intent extra. initData reads it back and
 * displays it under a default title bar.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;

public class ScanResultActivity extends BaseActivity {
    /**
     * launch and initData must both use this key, or the result is lost.
     */
    private static final String KEY_RESULT = "RESULT";
    @BindView(R.id.tv_result)
    TextView tvResult;

    public static void launch(Context context, String result) {
        context.startActivity(new Intent(context, ScanResultActivity.class)
                .putExtra(KEY_RESULT, result));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields null, which setText shows as empty text.
        String result = getIntent().getStringExtra(KEY_RESULT);
        tvResult.setText(result);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scan_result;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "扫描结果";
    }
}
