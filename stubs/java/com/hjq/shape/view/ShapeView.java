// Stand-in for ShapeView (com.hjq.shape.view.ShapeView).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for ShapeView's ShapeView: a plain View (no shape attributes are used by the app). */
public class ShapeView extends View {

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
