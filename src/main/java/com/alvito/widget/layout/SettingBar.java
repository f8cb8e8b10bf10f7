/*
 * Inflates a two-text row layout into this frame and fills the left and right texts from the
 * bar_leftText and bar_rightText XML attributes. Afterwards callers change the texts with the
 * chained setters, and getRightText reads back whatever the right view shows.
 */
package com.alvito.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvito.siliconvalley.R;

/**
 *    desc   : 设置条: a row with a label on the left and a value on the right
 *             (attributes bar_leftText, bar_rightText).
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no default style attribute is looked up, so only the
        // layout XML and the theme supply attributes.
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the inflated children to this frame (true) must come before the two
        // findViewById calls, which search this view's children.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        mLeftView = findViewById(R.id.tv_setting_bar_left);
        mRightView = findViewById(R.id.tv_setting_bar_right);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // Each hasValue guard keeps the layout's own text when its attribute is absent.
        if (array.hasValue(R.styleable.SettingBar_bar_leftText)) {
            setLeftText(array.getString(R.styleable.SettingBar_bar_leftText));
        }
        if (array.hasValue(R.styleable.SettingBar_bar_rightText)) {
            setRightText(array.getString(R.styleable.SettingBar_bar_rightText));
        }
        // Recycle only after the last read from the array.
        array.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }
}
