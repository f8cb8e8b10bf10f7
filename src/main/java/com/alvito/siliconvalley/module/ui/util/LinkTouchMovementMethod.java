/*
 * Tracks which ClickableSpan a finger went down on and keeps that span's text selected while the
 * finger stays on it. It passes the final event to LinkMovementMethod only if the press was not
 * lost, so a drag off a link does not click it. The pressed span is the only state and is readable
 * through isPressedSpan, which MySpannableTextView uses to decide whether it consumed the touch.
 */
package com.alvito.siliconvalley.module.ui.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    private ClickableSpan mPressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean ret = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null) Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ClickableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            // Moving onto other text or another link drops the press and clears the highlight, so
            // the later up event triggers nothing.
            if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Covers up and cancel; the parent handles the click, and the press is always reset
            // afterwards, so this branch returns false.
            if (mPressedSpan != null) super.onTouchEvent(widget, buffer, event);
            mPressedSpan = null;
            Selection.removeSelection(buffer);
        }
        ret = mPressedSpan != null;
        return ret;
    }

    // 获取点击位置的ClickableSpan
    private ClickableSpan getPressedSpan(TextView widget, Spannable spannable, MotionEvent event) {
        // Touch coordinates are view relative; removing padding and adding scroll turns them into
        // layout coordinates before looking up the line and character offset.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
        ClickableSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;

    }

    public boolean isPressedSpan() {
        return mPressedSpan != null;
    }
}
