/*
 * Resizes a bitmap to the published width and height. Depending on zooming, it either scales the
 * bitmap or centres it unscaled on a blank canvas. Until both dimensions are positive, process
 * returns null and isReady stays false.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import app.webview.ImageProcessor;

public class ResizeFilter implements ImageProcessor {

    public int width = 0;
    public int height = 0;
    public boolean zooming = true;
    public boolean applied = false;

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        Matrix matrix = new Matrix();
        // The x and y factors are independent, so aspect ratio is not kept: a 200x100 source sized
        // to 100x100 scales by 0.5 and 1.0. Filtering is off.
        matrix.postScale(((float) width / sourceWidth),
                ((float) height / sourceHeight));
        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, false);
    }

    public static Bitmap centerOnCanvas(Bitmap source, int width, int height) {
        Bitmap back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(back);
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Offsets are negative when the source is larger than the canvas, which crops both sides.
        // A 50x50 source on a 100x80 canvas lands at (25, 15).
        canvas.drawBitmap(source, (width - sourceWidth) / 2, (height - sourceHeight) / 2, new Paint());
        return back;
    }

    @Override
    public Bitmap process(Bitmap source) {
        Bitmap back = null;
        if (width > 0 && height > 0) {
            applied = true;
            if (zooming) {
                back = scaleBitmap(source, width, height);
            } else {
                back = centerOnCanvas(source, width, height);
            }
        }
        return back;
    }

    @Override
    public void publish(String name, Object param) {
        // Values must be Integer or Boolean to match the casts, and other names are ignored.
        if ("width".equals(name)) {
            width = (Integer) param;
        } else if ("height".equals(name)) {
            height = (Integer) param;
        } else if ("zooming".equals(name)) {
            zooming = (Boolean) param;
        }
    }

    @Override
    public boolean isReady() {
        return applied;
    }

}
