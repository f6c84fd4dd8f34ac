/*
 * Lets the user change their nickname in one group and reports success back to the caller. launch
 * starts the screen for a result with the group id. The change button sends the typed text through
 * ChatModel.editGroupNickname; on success the screen sets RESULT_OK and closes, and
 * GroupChatDetailActivity uses that result to reload.
 */
package com.github.norlelin.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.ChatModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

public class GroupChatNickNameActivity extends BaseActivity {
    private static final String KEY_GROUP_ID = "GROUP_ID";
    @BindView(R.id.et_nickname)
    EditText etNickname;
    private String groupId;

    /**
     * Uses startActivityForResult so the result set in onViewClicked reaches the caller under the
     * given requestCode.
     */
    public static void launch(Activity activity,String groupId,int requestCode) {
        activity.startActivityForResult(new Intent(activity, GroupChatNickNameActivity.class).putExtra(KEY_GROUP_ID, groupId),requestCode);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_nickname;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
    }

    @OnClick({R.id.iv_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // Sends the text exactly as typed, empty string included; nothing is checked here.
                ChatModel.getInstance().editGroupNickname(groupId,etNickname.getText().toString())
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                        .compose(TransformerUtils.loadViewTransformer(this))
                        .subscribe(new CommonObserver<Object>(mContext) {
                            @Override
                            protected void onSuccess(Object data) {
                                ToastUtil.showToast("修改成功");
                                // The result is set before finish so it is delivered; the back
                                // button finishes without setting it, leaving the default
                                // cancelled result.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                break;
        }
    }
}
