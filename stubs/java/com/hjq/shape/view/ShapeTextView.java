// Stand-in for ShapeView (com.hjq.shape.view.ShapeTextView).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for ShapeView's ShapeTextView: a plain AppCompatTextView (no shape attributes are used by the app). */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
