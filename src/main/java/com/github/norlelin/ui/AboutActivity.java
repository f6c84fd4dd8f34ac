/*
 * Shows the about screen: the installed version in the check-update row, links to the agreement
 * and privacy pages, and a hidden UUID row. Tapping check-update fetches the latest version
 * through CommonModel and compares its version code with the installed one. It then either shows a
 * toast that the app is current, or shows a popup whose confirm button starts a download of the
 * new package with a notification progress indicator.
 */
package com.github.norlelin.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.ApkVersion;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.CommonModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.widget.SetItemView;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.v_agreement)
    SetItemView vAgreement;
    @BindView(R.id.v_privacy)
    SetItemView vPrivacy;
    @BindView(R.id.v_check_update)
    SetItemView vCheckUpdate;
    @BindView(R.id.v_uuid)
    SetItemView vUuid;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "关于05";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupVersionView();
        setupUUIDView();
    }

    private void setupVersionView() {
        // If the package lookup throws, the exception is swallowed and the row keeps the text from
        // its layout.
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo != null) {
            // Formats as name then code in parentheses; for example versionName 1.2.0 and
            // versionCode 12 give "1.2.0 (12)".
            vCheckUpdate.setContentText(String.format("%s (%s)", packageInfo.versionName, packageInfo.versionCode));
        }
    }

    private void setupUUIDView() {
        // The UUID row is always hidden, so it never takes part in clicks or text updates.
        vUuid.setVisibility(View.GONE);
    }

    @OnClick({R.id.v_agreement, R.id.v_privacy, R.id.v_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_agreement:
                WebViewActivity.launch(mContext, "http://app.vendor.example/uploads/view/user_agreement.html");
                break;
            case R.id.v_privacy:
                WebViewActivity.launch(mContext, "http://app.vendor.example/uploads/view/privacy_policy.html");
                break;
            case R.id.v_check_update:
                // The request passes through two TransformerUtils steps bound to this activity
                // before CommonObserver hands the ApkVersion to onSuccess.
                CommonModel.getInstance().getAppVersion()
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                        .compose(TransformerUtils.loadViewTransformer(this))
                        .subscribe(new CommonObserver<ApkVersion>(this) {
                            @Override
                            protected void onSuccess(ApkVersion data) {
                                // Looks up the installed package again rather than reusing the one
                                // from setupVersionView.
                                PackageInfo packageInfo = null;
                                try {
                                    packageInfo = AboutActivity.this.mContext.getPackageManager()
                                            .getPackageInfo(AboutActivity.this.mContext.getPackageName(), 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                                // An update is offered only when the server code is greater. With
                                // 12 installed, a server code of 12 shows the toast and 13 shows
                                // the popup. If the package lookup failed, packageInfo is null and
                                // the popup is always shown.
                                if (packageInfo != null && data.getVersionCode() <= packageInfo.versionCode) {
                                    ToastUtil.showToast("当前已是最新版本");
                                } else {
                                    AboutActivity.this.showPop(data);
                                }
                            }

                        });
                break;
        }
    }

    /**
     * The title puts a V before versionName. The body is the server's content text, and the
     * confirm button downloads the package URL from the same ApkVersion.
     */
    private void showPop(ApkVersion version) {
        new CommonPopup(mContext)
                .setTitle(String.format("检测到新版本V%s", version.getVersionName()))
                .setContent(version.getContent())
                .setCancelText("取消")
                .setConfirmText("立即更新")
                .setOnConfirmListener(() -> download(version.getPack_url()))
                .showPopupWindow();
    }

    /**
     * This download goes straight through DownloadImpl, not DownloadService, so its progress never
     * reaches that manager's maps or listeners. Here onProgress and onResult only defer to the
     * adapter's defaults.
     */
    private void download(String url) {
        DownloadImpl.getInstance()
                .with(getApplicationContext())
                .url(url)
                // 设置通知栏是否开启下载进度
                .setEnableIndicator(true)
                .autoOpenIgnoreMD5()
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                        ToastUtil.showToast("正在下载...");
                    }

                    @Override
                    public void onProgress(String url, long downLength, long totalLength, long speed) {
                        super.onProgress(url, downLength, totalLength, speed);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        return super.onResult(throwable, path, url, extra);
                    }
                });
    }
}
