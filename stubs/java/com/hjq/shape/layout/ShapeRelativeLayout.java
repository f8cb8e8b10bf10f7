// Stand-in for ShapeView (com.hjq.shape.layout.ShapeRelativeLayout).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for ShapeView's ShapeRelativeLayout: a plain RelativeLayout (no shape attributes are used by the app). */
public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
