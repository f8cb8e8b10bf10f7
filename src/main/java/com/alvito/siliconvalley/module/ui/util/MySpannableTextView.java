/*
 * TextView whose touch result follows the attached LinkTouchMovementMethod, reporting a touch as
 * handled only while a link is pressed.
 */
package com.alvito.siliconvalley.module.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class MySpannableTextView extends AppCompatTextView {
    private LinkTouchMovementMethod mLinkTouchMovementMethod;

    public MySpannableTextView(Context context) {
        super(context);
    }

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpannableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        // The movement method's state changes only when TextView forwards touches to it, so the
        // instance passed to setLinkTouchMovementMethod must be the one installed with
        // setMovementMethod for this value to mean anything; with none set the usual result
        // stands.
        if (mLinkTouchMovementMethod != null) ret = mLinkTouchMovementMethod.isPressedSpan();
        return ret;
    }

    public void setLinkTouchMovementMethod(LinkTouchMovementMethod l) {
        mLinkTouchMovementMethod = l;
    }
}
