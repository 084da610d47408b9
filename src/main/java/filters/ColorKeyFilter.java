/*
 * Makes pixels that match a key colour fully transparent, using the color and tolerance set
 * through publish when process runs. Each call returns a new ARGB_8888 bitmap built one row at a
 * time, and isReady turns true after the first process call.
 */
package filters;

import android.graphics.Bitmap;
import app.webview.ImageProcessor;

public class ColorKeyFilter implements ImageProcessor {

    public int color = 0x00FFFFFF;
    public int tolerance = 0x00000000;
    public boolean applied = false;

    /**
     * Squared RGB distance that ignores alpha. For example, 0xFF102030 against 0xFF000000 gives
     * 16*16 + 32*32 + 48*48 = 3584.
     */
    public static int colorDistance(int cl1, int cl2) {
        int db = (cl1 & 0xFF) - (cl2 & 0xFF);
        int dg = ((cl1 >> 8) & 0xFF) - ((cl2 >> 8) & 0xFF);
        int dr = ((cl1 >> 16) & 0xFF) - ((cl2 >> 16) & 0xFF);

        return db * db + dg * dg + dr * dr;
    }

    public static Bitmap replaceColor(Bitmap source, int color, int tolerance) {
        // Forcing full alpha means the exact-match path clears only opaque pixels of that colour.
        color |= 0xFF000000;

        int width = source.getWidth();
        int height = source.getHeight();

        // The tolerance is tripled and then squared so it compares directly with colorDistance.
        // Tolerance 10 gives 900, which clears pixels within RGB distance 30.
        int sqrTol = tolerance * 3;
        sqrTol *= sqrTol;
        Bitmap back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int row[] = new int[width];

        for (int y = 0; y < height; y++) {
            source.getPixels(row, 0, width, 0, y, width, 1);
            if (tolerance == 0) {
                for (int i = 0; i < width; i++) {
                    if (row[i] == color) {
                        row[i] = 0x00000000;
                    }
                }
            } else {
                for (int i = 0; i < width; i++) {
                    int distance = colorDistance(row[i], color);
                    if (distance <= sqrTol) {
                        row[i] = 0x00000000;
                    }
                }
            }
            back.setPixels(row, 0, width, 0, y, width, 1);
        }
        return back;
    }

    @Override
    public Bitmap process(Bitmap source) {
        applied = true;
        return replaceColor(source, color, tolerance);
    }

    @Override
    public void publish(String name, Object param) {
        // Unknown names are ignored. param must be an Integer, otherwise the cast throws.
        if ("color".equals(name)) {
            color = (Integer) param;
        } else if ("tolerance".equals(name)) {
            tolerance = (Integer) param;
        }
    }

    @Override
    public boolean isReady() {
        return applied;
    }
}
