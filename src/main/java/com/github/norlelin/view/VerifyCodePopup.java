/*
 * Shows a centred popup where the user types a verification code. It asks a subclass to send the
 * code and runs a 60-second resend countdown on the send button. The first showPopupWindow call
 * sends a code before the popup appears. Each successful send clears isFirst and starts the
 * countdown, which keeps the send button disabled until it ends. When the code field reports a
 * complete code, the popup closes, hides the keyboard and hands the text to the OnVerifyListener.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.utils.KeyBoardUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;
import com.github.norlelin.widget.VerificationAction;
import com.github.norlelin.widget.VerificationCodeEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @describe: 验证码输入弹窗
 */
public abstract class VerifyCodePopup extends BaseBottomPopup {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify_code)
    VerificationCodeEditText etVerifyCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private OnVerifyListener listener;
    /**
     * Stays true until a send succeeds, so a failed first send is retried on the next
     * showPopupWindow, and the button label changes from "发送验证码" to "重新获取" only afterwards.
     */
    private boolean isFirst = true;

    public VerifyCodePopup(Context context) {
        super(context);
        // The @BindView fields are null until this bind call, so it must run before the listener
        // and view-state setup below.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.CENTER);
        etVerifyCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence sequence) {
                // Closes the popup and the keyboard before notifying, so the listener runs with
                // the popup already dismissed.
                dismiss();
                KeyBoardUtils.hideKeyBoard(getContext(), etVerifyCode);
                // No listener is required; without one the completed code goes nowhere.
                if (listener != null)
                    listener.onVerify(sequence.toString());
            }
        });
        showGetCodEnable();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.verify_code_popup);
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        sendCode();
    }

    public VerifyCodePopup setOnVerifyListener(OnVerifyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void showPopupWindow() {
        if (isFirst)
            sendCode();
        super.showPopupWindow();
    }

    private void sendCode(){
        // Only onSuccess is overridden here, so a failed request leaves isFirst and the views
        // unchanged.
        sendCodeObservable().subscribe(new CommonObserver<Object>(getContext()) {
            @Override
            protected void onSuccess(Object o) {
                // Cleared before the countdown starts, so the first showGetCodeCD tick already
                // labels the button "重新获取".
                isFirst = false;
                startCodeCountDown();
            }
        });
    }

    /**
     * The first interval value arrives at once, so the timer shows 60 immediately and 0 sixty
     * seconds later. After that tick, onComplete restores the send button.
     */
    private void startCodeCountDown() {
        // 倒计时60s+1 ( 间隔一秒 从0到60 ==> map 取60-x==> 60 到 0 ==> 最后 onComplete()
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(l -> 60 - l)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(getContext()))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long l) {
                        showGetCodeCD(l);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only logged; the send button keeps the disabled state from
                        // the last tick, because only onComplete re-enables it.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        showGetCodEnable();
                    }
                });
    }

    /**
     * The subclass supplies the request that sends the code; the emitted value is ignored, and
     * only reaching onSuccess matters.
     */
    protected abstract Observable<Object> sendCodeObservable();

    /**
     * 发送验证码按钮正在倒计时
     */
    public void showGetCodeCD(long l) {
        // A disabled button receives no taps, so a second countdown cannot start from tv_send
        // while one is running.
        tvSend.setEnabled(false);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(String.valueOf(l));
        tvPhone.setVisibility(View.VISIBLE);
        tvPhone.setText(String.format("已发送至您的手机“%s”", Utils.maskPhone(getPhone())));
        tvSend.setText(isFirst ? "发送验证码" : "重新获取");
    }

    /**
     * Read on every countdown tick, only to fill the masked number in the "sent to" text.
     */
    protected abstract String getPhone();

    /**
     * 发送验证码按钮可以点击状态
     */
    public void showGetCodEnable() {
        tvSend.setEnabled(true);
        tvTime.setVisibility(View.INVISIBLE);
        tvPhone.setVisibility(View.INVISIBLE);
        tvSend.setText(isFirst ? "发送验证码" : "重新获取");
    }

    /**
     * Receives the full code string once the code field reports that input is complete.
     */
    public interface OnVerifyListener {
        void onVerify(String code);
    }
}
