package app.collect;

import java.util.Iterator;

/** An iterator over int elements; next() boxes nextInt(). */
public interface Cursor extends Iterator<Integer> {
    int nextInt();

    @Override
    default Integer next() {
        return nextInt();
    }
}
