/*
 * Clips the image to a shape rebuilt on each draw. onDraw resets the shared path and adds a circle
 * for type 0, or a rounded rectangle from the four corner radii for any other type. It then clips
 * the canvas to that path and lets the base class draw inside it. The setters store their values
 * and call invalidate, so a change shows on the next draw. Radii are converted from dp to pixels
 * when set.
 */
package com.alvito.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 圆角 ImageView: type 0 (the default, used for avatars) clips the image to a circle;
 *             type 1 clips it to a rectangle with the four corner radii given (in dp).
 */
public class RoundAngleImageView extends AppCompatImageView {

    /**
     * The defaults are type 0 and radii of 0, so a non-zero type with no radii set draws square
     * corners.
     */
    private int mType;
    private float mLeftTop, mRightTop, mRightBottom, mLeftBottom;

    /**
     * The path and rectangle are reused on every draw; the reset at the top of onDraw drops the
     * previous shape so that shapes don't accumulate.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 = circle, 1 = rounded corners. */
    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setLeftTopCornerRadius(float radius) {
        mLeftTop = dp(radius);
        invalidate();
    }

    public void setRightTopCornerRadius(float radius) {
        mRightTop = dp(radius);
        invalidate();
    }

    public void setRightBottomCornerRadius(float radius) {
        mRightBottom = dp(radius);
        invalidate();
    }

    public void setLeftBottomCornerRadius(float radius) {
        mLeftBottom = dp(radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mType == 0) {
            // The circle is centred, with a radius of half the shorter side; for example, a
            // 200×120 view gives radius 60 at (100, 60), and the sides are clipped away.
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // Each corner takes an x,y radius pair, in the order top-left, top-right,
            // bottom-right, bottom-left.
            mPath.addRoundRect(mRect, new float[]{mLeftTop, mLeftTop, mRightTop, mRightTop,
                    mRightBottom, mRightBottom, mLeftBottom, mLeftBottom}, Path.Direction.CW);
        }
        // Restoring to the saved count limits the clip to the image content drawn by super.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private float dp(float value) {
        // For example, 8 dp on a density-2 screen is stored as 16 px.
        return value * getResources().getDisplayMetrics().density;
    }
}
