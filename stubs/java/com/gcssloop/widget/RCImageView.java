package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the rclayout library (gcssloop), which is not served here: an ImageView whose
 * drawing is clipped to rounded corners (setRadius, in pixels) or to a circle
 * (setRoundAsCircle). No XML attributes are read: a view from a layout starts square-cornered.
 */
public class RCImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;
    private boolean mRoundAsCircle;

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner radius of all four corners, in pixels.
     */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mRoundAsCircle && mRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mRoundAsCircle) {
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
