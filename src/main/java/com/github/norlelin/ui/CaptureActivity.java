/*
 * Scans QR codes. It asks for the camera permission, then places a CaptureFragment subclass in
 * fl_container. A decoded http or https link opens in WebViewActivity; any other text goes to
 * ScanResultActivity. Either way the scanning screen then closes.
 */
package com.github.norlelin.ui;

import android.Manifest;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.utils.ToastUtil;
import com.king.zxing.CaptureFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class CaptureActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        // The permission request is kept as a Disposable so onDestroy can cancel it if the
        // activity closes before the user answers.
        disposable = new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // commitAllowingStateLoss lets the fragment be added even if the permission answer
                // arrives after the activity's state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, myCaptureFragment).commitAllowingStateLoss();
            } else {
                ToastUtil.toastShort(mContext, "请打开权限");
                finish();
            }
        });
    }

    private Disposable disposable;

    /**
     * Ends the permission subscription so its callback cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_capture;
    }

    private MyCaptureFragment myCaptureFragment = new MyCaptureFragment();

    public static class MyCaptureFragment extends CaptureFragment {
        @Override
        public boolean onResultCallback(String result) {
            onResult(result);
            getActivity().finish();
            return true;
        }

        public void onResult(String result) {
            // The result is trimmed before the URL check and before it is opened. A null result,
            // or any text that is not an http or https URL, goes to ScanResultActivity as it is.
            if (result == null || (!URLUtil.isHttpsUrl(result.trim()) && !URLUtil.isHttpUrl(result.trim()))) {
                ScanResultActivity.launch(getActivity(), result);
            } else {
                WebViewActivity.launch(getActivity(), result.trim());
            }
        }
    }
}
