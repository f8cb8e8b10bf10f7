/*
 * Keeps a clear icon in the end compound-drawable slot in step with focus and text. The
 * constructor, each focus change and each edit all call updateClearIcon, which puts the icon into
 * slot 2 or empties that slot. The touch handler treats a finger lifted over slot 2 as a tap that
 * empties the text, and that edit fires afterTextChanged, which hides the icon again.
 */
package com.alvito.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 带清除按钮的 EditText: while it has focus and text, a clear icon shows at its end;
 *             tapping the icon empties the text.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null drawable leaves a plain EditText, because updateClearIcon then returns at once.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // setCompoundDrawables draws with the bounds already set, so they are set here; for
            // example, a 40 px text size gives a 48 px square icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // The view is its own watcher, so every edit ends in afterTextChanged.
        addTextChangedListener(this);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable[] drawables = getCompoundDrawables();
        // The hit strip runs from the icon's left edge to the view's right edge; for example, a
        // width of 600, right padding of 20 and an icon of 48 mean x ≥ 532. Only the lift is
        // tested, so the down and move events still reach the base handler.
        if (drawables[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            setText("");
            // The base handler never sees this lift.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Shows the clear icon only while focused and not empty. */
    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = isFocused() && !TextUtils.isEmpty(getText());
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0, 1 and 3 are passed back as they were, and only the end slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
