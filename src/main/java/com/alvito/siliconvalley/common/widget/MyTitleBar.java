package com.alvito.siliconvalley.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.bar.TitleBar;

/**
 *    desc   : 标题栏 with room for one more view at its end: {@link #getSide()} is the width the
 *             right view takes, so a view added with that end margin sits beside it.
 */
public class MyTitleBar extends TitleBar {

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width in px taken at the end by the right view (0 when it is not shown). */
    public int getSide() {
        View right = getRightView();
        return right.getVisibility() == View.VISIBLE ? right.getWidth() : 0;
    }
}
