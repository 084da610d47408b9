/*
 * Decodes a resource id through BitmapFactory, which returns null when the resource cannot be
 * decoded.
 */
package graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the app's image resources.
 */
public final class BitmapLoader {
    public static Bitmap fromResource(Context context, int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
