package com.alvito.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 *    desc   : 提交按钮: shows the outcome of a submit. showSucceed() and showError() replace its text
 *             with the result; an error goes back to the normal state after a moment, and reset()
 *             goes back at once. The button stays tappable in every state, so a form that fails
 *             its checks can be sent again.
 */
public class SubmitButton extends AppCompatButton {

    /** How long the error state stays before the button returns to normal. */
    private static final int ERROR_DURATION = 1000;

    private CharSequence mNormalText;

    private final Runnable mResetRunnable = this::reset;

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the success state. */
    public void showSucceed() {
        showState("提交成功");
    }

    /** Shows the error state, then returns to normal. */
    public void showError() {
        showState("提交失败");
        postDelayed(mResetRunnable, ERROR_DURATION);
    }

    /** Returns to the normal state with the button's own text. */
    public void reset() {
        removeCallbacks(mResetRunnable);
        if (mNormalText != null) {
            setText(mNormalText);
            mNormalText = null;
        }
    }

    private void showState(CharSequence text) {
        removeCallbacks(mResetRunnable);
        if (mNormalText == null) {
            mNormalText = getText();
        }
        setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mResetRunnable);
        super.onDetachedFromWindow();
    }
}
