package app.webview;

import android.graphics.Bitmap;

/** Transforms bitmaps and receives published values. */
public interface ImageProcessor {
  boolean isReady();

  /**
   * Returns the transformed bitmap for the given source.
   */
  Bitmap process(Bitmap source);

  void publish(String bottomText, Object liveFeedback);
}
