/*
 * A ScrollView that forwards each scroll change, with its new and old offsets, to one optional
 * listener.
 */
package com.alvito.siliconvalley.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 *    desc   : 可监听滚动的 ScrollView: reports each scroll change to its listener.
 */
public class TranslucentScrollView extends ScrollView {

    private OnScrollChangedListener mListener;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new listener replaces the previous one, and null stops the reports.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling is done before the listener sees
        // the change. With no listener set, scrolling behaves as in a plain ScrollView.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Scroll position changes.
     */
    public interface OnScrollChangedListener {

        void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
