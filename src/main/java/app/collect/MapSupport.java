/*
 * Sizes a HashMap so the expected entries stay within the 0.75 load factor; for example, 3
 * expected entries give capacity 4.
 */
package app.collect;

import java.util.HashMap;

/** Map factories. */
public final class MapSupport {
    private MapSupport() {
    }

    /** A hash map that holds expected entries without growing. */
    public static HashMap create(int expected) {
        return new HashMap((int) Math.ceil(expected / 0.75), 0.75f);
    }
}
