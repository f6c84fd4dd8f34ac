/*
 * Base for popups that sit at the bottom of the screen. They slide in vertically over 300 ms when
 * shown and slide back out the same way when dismissed.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

public abstract class BaseBottomPopup extends BasePopupWindow {

    public BaseBottomPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The vertical offset runs from 1 to 0, so the popup moves into place. Dismiss reverses it
        // from 0 to 1.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }
}
