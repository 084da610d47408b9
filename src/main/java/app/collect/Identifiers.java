/*
 * Converts class names from Kotlin metadata into binary names and checks binary names through
 * Locator.
 */
package app.collect;

/** Class names as Kotlin metadata writes them ("a/b/C.D") and as the program knows them ("a/b/C$D"). */
public final class Identifiers {
    private Identifiers() {}

    /** The binary name of a class named in Kotlin metadata. */
    public static String normalize(String name) {
        // Every dot becomes '$', so a/b/C.D becomes a/b/C$D while the slashes are kept.
        return name.replace('.', '$');
    }

    public static boolean isValid(String binaryName) {
        return Locator.isBinaryName(binaryName);
    }
}
