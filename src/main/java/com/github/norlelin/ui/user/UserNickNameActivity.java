/*
 * Edits the user's nickname. The activity puts a "confirm" text view in the title bar. Tapping it
 * sends the EditText's current text to UserModel.editUserNickName, with the scheduler, lifecycle
 * and loading view transformers applied. On success it shows a toast and closes, and
 * UserInfoActivity re-reads the session when it resumes.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

public class UserNickNameActivity extends BaseActivity {


    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "修改昵称";
    }

    @Override
    protected View setTitleBarRightView() {
        // Inflates with a null parent, because the base activity places the returned view in its
        // title bar.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view, null);
        view.setText("确定");
        view.setOnClickListener(v -> {
            // Reads the text at tap time and sends it unchanged; there is no trimming or length
            // check.
            UserModel.getInstance().editUserNickName(etNickname.getText().toString())
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(UserNickNameActivity.this))
                    .compose(TransformerUtils.loadViewTransformer(UserNickNameActivity.this))
                    .subscribe(new CommonObserver<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object response) {
                            ToastUtil.showToast("修改成功");
                            // Closes the screen only in onSuccess, so on a failed request the user
                            // stays on it with the text intact.
                            finish();
                        }
                    });
        });
        return view;
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_nickname;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
