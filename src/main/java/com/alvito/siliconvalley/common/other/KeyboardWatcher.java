/*
 * Detects the soft keyboard opening and closing from layout changes of the activity's content
 * view. On each global layout it compares the visible window frame with the root view's height,
 * and it calls the listener only when the open state flips.
 */
package com.alvito.siliconvalley.common.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard opening and closing.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mSoftKeyboardOpened;

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        // Registering in the constructor makes the watcher active as soon as with() returns.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    /**
     * {@link ViewTreeObserver.OnGlobalLayoutListener}: the keyboard counts as open when it covers
     * more than a quarter of the window.
     */
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mContentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - rect.bottom;
        // Example: with a root of 2000 px and a visible frame bottom of 1200, 800 > 500, so the
        // keyboard counts as open. A root height of 0 (not yet laid out) never counts as open.
        boolean opened = rootHeight > 0 && keyboardHeight > rootHeight / 4;
        if (opened == mSoftKeyboardOpened) {
            return;
        }
        // The state is stored even when no listener is set, so a listener set later hears only
        // about the next flip.
        mSoftKeyboardOpened = opened;
        if (mListener == null) {
            return;
        }
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    /**
     * Keyboard open and close events.
     */
    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
