/*
 * A plain ArrayList of strings with only a capacity constructor, filled by LineSplitter.split.
 */
package app.collect;

import java.util.ArrayList;

/** The lines that a LineSplitter cut from a text, in order. */
public final class LineBuffer extends ArrayList<String> {
    public LineBuffer(int capacity) {
        super(capacity);
    }
}
