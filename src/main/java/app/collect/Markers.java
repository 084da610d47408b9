/*
 * Rejects a marker handed to a visitor that should have none: any non-null marker throws
 * ValidationException, and null passes silently.
 */
package app.collect;

/** Checks on the markers that wire visitors are handed. */
public final class Markers {
    private Markers() {
    }

    /** A visitor that made no reader (createReader gave none) is handed none. */
    public static void check(Marker4 marker) {
        if (marker != null) {
            throw new ValidationException("a reader was handed to a visitor that made none: " + marker);
        }
    }
}
