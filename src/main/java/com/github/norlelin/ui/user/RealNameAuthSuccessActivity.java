/*
 * Shows the verified name and ID number after real-name verification, with both masked by Utils
 * before display. Callers start it through launch, which stores the two values as intent extras
 * under the same keys that initData reads back.
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.utils.Utils;

public class RealNameAuthSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    private static final String KEY_REAL_NAME = "REAL_NAME";
    private static final String KEY_ID_CARD = "ID_CARD";

    /**
     * Using this method instead of building an Intent by hand keeps the extra keys private and
     * matched with initData.
     */
    public static void launch(Context context, String realName, String idCard) {
        context.startActivity(new Intent(context, RealNameAuthSuccessActivity.class)
                .putExtra(KEY_REAL_NAME, realName)
                .putExtra(KEY_ID_CARD, idCard));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String realName = getIntent().getStringExtra(KEY_REAL_NAME);
        String idCard = getIntent().getStringExtra(KEY_ID_CARD);
        // A launch without these extras passes null strings to the masking helpers.
        tvRealname.setText(Utils.maskName(realName));
        tvIdCard.setText(Utils.maskIdNumber(idCard));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_realname_auth_success;
    }


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

}
