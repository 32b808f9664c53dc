// Stand-in for the rastermill FrameSequenceDrawable: draws a FrameSequence's frames one after the
// other (FRAME_MS each) while started. LOOP_FINITE stops after loopCount passes, shows the last
// frame and tells the OnFinishedListener; LOOP_INF and LOOP_DEFAULT repeat until stop().
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    public static final int LOOP_FINITE = 1;
    public static final int LOOP_INF = 2;
    public static final int LOOP_DEFAULT = 3;

    /**
     * In this stub every frame lasts a fixed 100 ms. Rastermill instead takes each frame's delay
     * from the decoded image.
     */
    private static final long FRAME_MS = 100;

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    private final FrameSequence sequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopCount = 1;
    private int loopBehavior = LOOP_DEFAULT;
    private int frame;
    private int loopsDone;
    private boolean running;
    private OnFinishedListener onFinishedListener;

    public FrameSequenceDrawable(FrameSequence sequence) {
        if (sequence == null) {
            throw new IllegalArgumentException("FrameSequence is null");
        }
        this.sequence = sequence;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        frame = 0;
        loopsDone = 0;
        invalidateSelf();
        scheduleNext();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        frame++;
        if (frame >= sequence.frameCount()) {
            frame = 0;
            loopsDone++;
            if (loopBehavior == LOOP_FINITE && loopsDone >= loopCount) {
                frame = sequence.frameCount() - 1;
                running = false;
                invalidateSelf();
                if (onFinishedListener != null) {
                    onFinishedListener.onFinished(this);
                }
                return;
            }
        }
        invalidateSelf();
        scheduleNext();
    }

    private void scheduleNext() {
        // A single frame that repeats forever never changes, so it needs no ticks.
        if (sequence.frameCount() > 1 || loopBehavior == LOOP_FINITE) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(sequence.frame(frame), null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return sequence.frame(0).getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return sequence.frame(0).getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
