// Stand-in for the rastermill FrameSequence (an animated WebP/GIF decoder): decodes the stream with
// BitmapFactory, which yields the image's first frame, and keeps the frames for FrameSequenceDrawable.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class FrameSequence {

    private final Bitmap[] frames;

    private FrameSequence(Bitmap[] frames) {
        this.frames = frames;
    }

    /** The decoded sequence, or null when the stream holds no image BitmapFactory can read. */
    public static FrameSequence decodeStream(InputStream stream) {
        Bitmap bitmap = stream == null ? null : BitmapFactory.decodeStream(stream);
        return bitmap == null ? null : new FrameSequence(new Bitmap[]{bitmap});
    }

    int frameCount() {
        return frames.length;
    }

    Bitmap frame(int index) {
        return frames[index];
    }
}
