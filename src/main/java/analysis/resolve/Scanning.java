/*
 * Uninstantiable holders whose only content is the Kind enum, which tells class-file input from
 * dex input.
 */
package analysis.resolve;

/** Reading classes from the input. */
public final class Scanning {
    private Scanning() {
    }

    public static final class Scanner {
        private Scanner() {
        }

        /** The kind of input a class was read from. */
        public enum Kind {
            CLASS_FILE, DEX
        }
    }
}
