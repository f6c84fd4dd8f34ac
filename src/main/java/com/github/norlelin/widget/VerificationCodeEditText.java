/*
 * Keeps the EditText's input handling but draws its own cells in onDraw from the current text,
 * mFigures and the colour and size fields; each setter stores a value and calls invalidate to
 * redraw. onTextChanged forwards every edit to the listener and also reports completion when the
 * length reaches mFigures. The LengthFilter set in init or setFigures keeps the text from growing
 * past mFigures.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as a row of cells, one digit per cell with a line under each. The cell of the
 * next digit gets the selected colours. The listener hears every change and, once all cells are
 * filled, the whole code.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    private static final int DEFAULT_FIGURES = 6;

    private int mFigures = DEFAULT_FIGURES;
    private int mVerCodeMargin;
    private int mBottomLineHeight;
    private int mBottomNormalColor = Color.parseColor("#DDDDDD");
    private int mBottomSelectedColor = Color.parseColor("#FF7F19");
    private int mSelectedBackgroundColor = Color.TRANSPARENT;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // The margin between cells and the line thickness start as 8dp and 2dp, converted to
        // pixels and truncated to whole pixels.
        mVerCodeMargin = (int) (8 * density);
        mBottomLineHeight = (int) (2 * density);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        setCursorVisible(false);
        // With no background there is no default underline, so the cells drawn in onDraw are the
        // only visuals.
        setBackground(null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the listener can be set.
        if (mListener == null) {
            return;
        }
        mListener.onVerCodeChanged(text, start, lengthBefore, lengthAfter);
        // Completion fires on every change that leaves exactly mFigures characters, such as typing
        // the sixth digit, and again after deleting and retyping a digit.
        if (text.length() == mFigures) {
            mListener.onInputCompleted(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The default text and cursor are not drawn; each digit goes into its own cell.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 300 px of content, 6 cells and a 16 px margin give (300 - 16*5) / 6 = 36 px
        // cells at offsets 0, 52, 104 and so on from the left padding; integer division leaves 4
        // px unused at the right.
        int cellWidth = (width - mVerCodeMargin * (mFigures - 1)) / mFigures;
        int bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent puts the text's visual
        // middle on the vertical middle of the content area.
        float baseline = (getPaddingTop() + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mFigures; i++) {
            int left = getPaddingLeft() + i * (cellWidth + mVerCodeMargin);
            // The selected cell is the one the next digit would fill; once all mFigures digits are
            // typed no index matches, so no cell is highlighted.
            boolean selected = i == text.length();
            if (selected && mSelectedBackgroundColor != Color.TRANSPARENT) {
                // mLinePaint is shared by the background and the line, so its colour is set before
                // each rect is drawn.
                mLinePaint.setColor(mSelectedBackgroundColor);
                canvas.drawRect(left, getPaddingTop(), left + cellWidth, bottom, mLinePaint);
            }
            mLinePaint.setColor(selected ? mBottomSelectedColor : mBottomNormalColor);
            canvas.drawRect(left, bottom - mBottomLineHeight, left + cellWidth, bottom, mLinePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + cellWidth / 2f, baseline, textPaint);
            }
        }
    }

    @Override
    public void setBottomNormalColor(int bottomNormalColor) {
        mBottomNormalColor = bottomNormalColor;
        invalidate();
    }

    @Override
    public void setBottomSelectedColor(int bottomSelectedColor) {
        mBottomSelectedColor = bottomSelectedColor;
        invalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        mSelectedBackgroundColor = selectedBackgroundColor;
        invalidate();
    }

    @Override
    public void setBottomLineHeight(int bottomLineHeight) {
        mBottomLineHeight = bottomLineHeight;
        invalidate();
    }

    @Override
    public void setVerCodeMargin(int verCodeMargin) {
        mVerCodeMargin = verCodeMargin;
        invalidate();
    }

    /**
     * Sets the code length; input is cut to it.
     */
    @Override
    public void setFigures(int figures) {
        mFigures = figures;
        // The new filter replaces the old one, so the limit follows the new length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        invalidate();
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }
}
