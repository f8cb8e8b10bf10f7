// Stand-in for TitleBar (com.hjq.bar.OnTitleBarListener).
package com.hjq.bar;

import android.view.View;

/** Stand-in for TitleBar's OnTitleBarListener: clicks on the bar's left, title and right views. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
