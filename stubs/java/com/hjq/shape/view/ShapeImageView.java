// Stand-in for ShapeView (com.hjq.shape.view.ShapeImageView).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Stand-in for ShapeView's ShapeImageView: a plain AppCompatImageView (no shape attributes are used by the app). */
public class ShapeImageView extends AppCompatImageView {

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
