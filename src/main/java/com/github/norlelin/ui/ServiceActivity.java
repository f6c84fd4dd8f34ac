/*
 * Fetches a customer-service URL from UserModel on start, opens it in WebViewActivity and then
 * finishes itself. On failure it also finishes, after the base observer's error handling runs.
 * While the request runs, it shows a default title bar over a shared refresh layout.
 */
package com.github.norlelin.ui;

import android.os.Bundle;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;

public class ServiceActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        UserModel.getInstance().getKefuUrl()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(String s) {
                        WebViewActivity.launch(ServiceActivity.this.mContext, s);
                        // Finishing right after the launch keeps this loading screen out of the
                        // back stack.
                        ServiceActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so the base error handling happens before the screen
                        // closes.
                        super.onError(e);
                        ServiceActivity.this.finish();
                    }
                });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "客服";
    }
}
