/*
 * Shows one notice's content and time; the Notice object arrives as a serializable extra that
 * launch puts on the intent.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.utils.TimeUtils;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private static final String KEY_DATA = "DATA";

    /**
     * Starting the activity this way is what supplies KEY_DATA; an intent without it leaves the
     * text views as laid out.
     */
    public static void launch(Context context, Notice notice) {
        context.startActivity(new Intent(context, NoticeDetailActivity.class)
        .putExtra(KEY_DATA,notice));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Notice data = (Notice) getIntent().getSerializableExtra(KEY_DATA);
        if (data != null) {
            tvContent.setText(data.getContent());
            // add_time is multiplied by 1000L to turn seconds into milliseconds, so 60 becomes
            // 60000; the long literal keeps the product in long arithmetic.
            tvTime.setText(TimeUtils.getNoticeTimeText(data.getAdd_time()* 1000L));
        }
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }
}
