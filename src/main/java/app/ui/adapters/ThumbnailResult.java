/*
 * Pairs a thumbnail bitmap with its text; FileSelectAdapter handles either being null.
 */
package app.ui.adapters;

import android.graphics.Bitmap;

public class ThumbnailResult {
	public android.graphics.Bitmap bitmap;
    public String text;
        public ThumbnailResult(Bitmap bitmap, String text) {
            this.bitmap = bitmap; this.text = text;
        }
    }
