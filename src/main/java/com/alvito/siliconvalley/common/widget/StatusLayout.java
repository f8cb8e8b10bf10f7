package com.alvito.siliconvalley.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvito.siliconvalley.R;

import java.util.HashMap;
import java.util.Map;

/**
 *    desc   : 状态布局: shows its content, or over it a hint (icon and text, e.g. loading, empty,
 *             error). While the hint shows, the content is hidden; a tap on the hint calls the
 *             retry listener, if any.
 */
public class StatusLayout extends FrameLayout {

    /** The hint view, made on the first show(). */
    private View mHintView;
    private ImageView mIconView;
    private TextView mTextView;
    private OnRetryListener mListener;
    /** Visibility of each content child before the hint covered it. */
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the hint in place of the content. */
    public void show() {
        if (mHintView == null) {
            mHintView = LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            mIconView = mHintView.findViewById(R.id.iv_status_icon);
            mTextView = mHintView.findViewById(R.id.tv_status_text);
            mHintView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRetry(this);
                }
            });
            mHintView.setVisibility(INVISIBLE);
            addView(mHintView);
        }
        if (isShow()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHintView) {
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(INVISIBLE);
            }
        }
        mHintView.setVisibility(VISIBLE);
    }

    /** Hides the hint and shows the content again. */
    public void hide() {
        if (mHintView == null || !isShow()) {
            return;
        }
        mHintView.setVisibility(INVISIBLE);
        for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        mContentVisibility.clear();
    }

    /** Whether the hint is showing. */
    public boolean isShow() {
        return mHintView != null && mHintView.getVisibility() == VISIBLE;
    }

    /** The hint's icon (null: none). */
    public void setIcon(Drawable drawable) {
        if (mIconView == null) {
            return;
        }
        mIconView.setImageDrawable(drawable);
        mIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** The hint's text. */
    public void setHint(CharSequence text) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText(text);
        mTextView.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** Called when the hint is tapped (null: taps do nothing). */
    public void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
    }

    /**
     * Retry after an error.
     */
    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
