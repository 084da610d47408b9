/*
 * Declares three ways to obtain a Page, each from a different kind of input.
 */
package app.collect;

import analysis.resolve.Key;

public interface PageLoader {
    Page loadFromStream(Key fontFace);

    Page loadFromUrl(analysis.resolve.Descriptor2 descriptor2);

    Page loadFromBytes(analysis.resolve.Tag tag);

}
