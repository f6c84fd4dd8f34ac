/*
 * A contract for a verification-code input. Implementers take setters for the bottom-line colours,
 * the selected background colour, the line height, the margin between code boxes and the number of
 * figures. A listener can be registered to receive text-change callbacks and an input-completed
 * callback.
 */
package com.github.norlelin.widget;

public interface VerificationAction {

    void setBottomNormalColor(int bottomNormalColor);

    void setBottomSelectedColor(int bottomSelectedColor);

    void setSelectedBackgroundColor(int selectedBackgroundColor);

    void setBottomLineHeight(int bottomLineHeight);

    void setVerCodeMargin(int verCodeMargin);

    void setFigures(int figures);

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        void onInputCompleted(CharSequence s);


        void onVerCodeChanged(CharSequence s, int start, int before, int count);
    }
}
