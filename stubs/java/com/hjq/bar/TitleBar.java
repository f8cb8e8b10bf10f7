// Stand-in for TitleBar (com.hjq.bar.TitleBar).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TitleBar's TitleBar: a FrameLayout holding the left, title and right TextViews (in
 * that child order) and a bottom line. Attributes: title, leftTitle, rightTitle, leftIcon,
 * rightIcon; without leftTitle and leftIcon the left view reads "返回". Clicks go to the
 * OnTitleBarListener with the clicked view.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;

    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLeftView = newTextView(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        mTitleView = newTextView(Gravity.CENTER, 17);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mRightView = newTextView(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        mLineView = new View(context);
        mLineView.setBackgroundColor(Color.parseColor("#ECECEC"));
        addView(mLeftView, 0);
        addView(mTitleView, 1);
        addView(mRightView, 2);
        addView(mLineView, 3, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        // Only the five attributes named in the class comment are read. The library's other
        // styling attributes have no effect in this stub.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(array.getText(R.styleable.TitleBar_title));
        Drawable leftIcon = array.hasValue(R.styleable.TitleBar_leftIcon) ? array.getDrawable(R.styleable.TitleBar_leftIcon) : null;
        boolean hasLeftTitle = array.hasValue(R.styleable.TitleBar_leftTitle);
        // With neither a left title nor a left icon, the left view shows the text "返回". The
        // library shows its default back-arrow icon there instead.
        setLeftTitle(hasLeftTitle ? array.getText(R.styleable.TitleBar_leftTitle) : leftIcon == null ? "返回" : null);
        setLeftIcon(leftIcon);
        setRightTitle(array.getText(R.styleable.TitleBar_rightTitle));
        setRightIcon(array.hasValue(R.styleable.TitleBar_rightIcon) ? array.getDrawable(R.styleable.TitleBar_rightIcon) : null);
        array.recycle();

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    private TextView newTextView(int gravity, int textSize) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(Color.parseColor("#222222"));
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setCompoundDrawablePadding(dp(4));
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A side view shows only when it has a text or an icon. */
    private static void refresh(TextView view) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        boolean empty = TextUtils.isEmpty(view.getText()) && drawables[0] == null && drawables[2] == null;
        view.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        mTitleView.setText(text);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        refresh(mLeftView);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        refresh(mRightView);
        return this;
    }

    /** The icon before the left text. */
    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        refresh(mLeftView);
        return this;
    }

    /** The icon after the right text. */
    public TitleBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        refresh(mRightView);
        return this;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
