package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the BasePopup library (razerdp, 2.x API), which is not served here. The content
 * view (made by onCreateContentView while the popup is constructed) sits at the popup gravity
 * in a full-window frame with a dimmed background, shown through a real
 * {@link PopupWindow#showAtLocation} over the activity window, so tests can find it with
 * ShadowApplication.getLatestPopupWindow(). A tap outside the content dismisses it. The show
 * animation is played; dismiss closes at once (the dismiss animation hook is not played).
 */
public abstract class BasePopupWindow {

    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#8f000000");

    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mDecorView;
    private final View mContentView;
    private boolean mAllowDismissWhenTouchOutside = true;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = findActivity(context);
        mDecorView = new FrameLayout(context);
        mDecorView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        mDecorView.setOnClickListener(v -> {
            if (mAllowDismissWhenTouchOutside) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        // taps on the content must not reach the outside-tap handler of the frame
        mContentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        if (lp != null) {
            params.width = lp.width;
            params.height = lp.height;
        }
        mDecorView.addView(mContentView, params);
        mPopupWindow = new PopupWindow(mDecorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The popup's content, usually {@code createPopupById(R.layout.x)}.
     */
    public abstract View onCreateContentView();

    /**
     * Inflates a layout keeping its root's layout_width/layout_height.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public View getContentView() {
        return mContentView;
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * The activity the popup was made with.
     */
    public Activity getContext() {
        return mContext;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Shows the popup over the whole activity window, the content placed by the popup gravity.
     */
    public void showPopupWindow() {
        // Shows only over the activity's decor view at 0,0; the library's anchored
        // showPopupWindow(View) and showPopupWindow(x, y) are not here.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Where the content sits in the window, e.g. Gravity.BOTTOM (default: centre).
     */
    public BasePopupWindow setPopupGravity(int popupGravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        params.gravity = popupGravity;
        mContentView.setLayoutParams(params);
        return this;
    }

    /**
     * Width of the content in pixels.
     */
    public BasePopupWindow setWidth(int width) {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        params.width = width;
        mContentView.setLayoutParams(params);
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mAllowDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    /**
     * Colour of the window area around the content.
     */
    public BasePopupWindow setBackgroundColor(int color) {
        mDecorView.setBackgroundColor(color);
        return this;
    }

    /**
     * Unlike the library's listener, this one has no onBeforeDismiss hook to veto a close;
     * onDismiss runs after every close, including taps outside.
     */
    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Slides the content by a fraction of its own height, e.g. 1f to 0f slides in from below.
     */
    protected Animation getTranslateVerticalAnimation(float start, float end, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        animation.setDuration(durationMillis);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    protected Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    /**
     * Fades in (in true) or out over 300 ms.
     */
    protected Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Told after the popup has closed.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
