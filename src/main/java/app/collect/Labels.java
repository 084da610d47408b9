/*
 * Maps a target code to a label: 1 gives "NEVER", and any other value gives the string "null".
 */
package app.collect;

public abstract class Labels {

    public static String nameOf(int target) {
        if (target == 1) return "NEVER";
        return "null";
    }
}
