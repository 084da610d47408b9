/*
 * Scales each pixel's alpha by a factor set through publish, writing into a new ARGB_8888 bitmap
 * while only reading the source. isReady turns true once process finishes.
 */
package filters;

import android.graphics.Bitmap;
import app.webview.ImageProcessor;

public class OpacityFilter implements ImageProcessor {
    public int alpha = 0xFF;
    public boolean applied = false;

    @Override
    public Bitmap process(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int row[] = new int[width];
        for (int y = 0; y < height; y++) {
            source.getPixels(row, 0, width, 0, y, width, 1);
            for (int i = 0; i < width; i++) {
                // The mask removes sign extension from the shift. Pixels that are entirely zero
                // are skipped. For example, alpha 128 on pixel alpha 255 gives 128*255/255 = 128,
                // and results round down.
                int pixelAlpha = (row[i] >> 24) & 0xFF;
                if (row[i] != 0) {
                    row[i] = (((alpha * pixelAlpha) / 255) << 24) | (row[i] & 0x00FFFFFF);
                }
            }
            back.setPixels(row, 0, width, 0, y, width, 1);
        }
        applied = true;
        return back;
    }

    @Override
    public void publish(String name, Object param) {
        if ("transparency".equals(name)) {
            // Transparency is clamped to 0..255 and then inverted, so 100 gives alpha 155 and 300
            // gives alpha 0.
            int transparency = (Integer) param;
            if (transparency > 255) {
                transparency = 255;
            }
            if (transparency < 0) {
                transparency = 0;
            }
            alpha = 255 - transparency;
        }
    }

    @Override
    public boolean isReady() {
        return applied;
    }
}
