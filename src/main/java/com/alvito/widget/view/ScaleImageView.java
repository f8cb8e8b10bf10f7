/*
 * Follows the pressed state: the view system calls setPressed as a touch starts and ends, and each
 * call sets both scales to 0.9 while pressed and back to 1 otherwise.
 */
package com.alvito.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 按下缩放的 ImageView: it shrinks a little while pressed.
 */
public class ScaleImageView extends AppCompatImageView {

    /** Scale while pressed. */
    private static final float PRESSED_SCALE = 0.9f;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
