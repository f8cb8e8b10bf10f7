// Stand-in for ShapeView (com.hjq.shape.view.ShapeEditText).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Stand-in for ShapeView's ShapeEditText: a plain AppCompatEditText (no shape attributes are used by the app). */
public class ShapeEditText extends AppCompatEditText {

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
