// Stand-in for WaveLineView (jaygoo.widget.wlv.WaveLineView): a simple animated wave that follows
// the voice volume.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a sine line across the view; while animating it moves, and its height follows
 * {@link #setVolume(int)} (0-100). Stopped, it is a flat line.
 */
public class WaveLineView extends View {

    private static final long FRAME_MILLIS = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mVolume;
    private float mPhase;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mPhase += 0.15f;
            invalidate();
            if (mRunning) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF2F9BFF);
    }

    public void startAnim() {
        if (!mRunning) {
            mRunning = true;
            post(mFrame);
        }
    }

    public void stopAnim() {
        mRunning = false;
        removeCallbacks(mFrame);
        mVolume = 0;
        invalidate();
    }

    /** Wave height in percent of the view's half height (clamped to 0-100). */
    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        // a small wave even when quiet, so a running recorder shows movement
        float amplitude = mRunning ? middle * Math.max(0.05f, mVolume / 100f) * 0.9f : 0;
        mPath.reset();
        mPath.moveTo(0, middle);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / Math.max(1, width) * 2 + mPhase;
            mPath.lineTo(x, (float) (middle + amplitude * Math.sin(angle)));
        }
        canvas.drawPath(mPath, mPaint);
    }
}
