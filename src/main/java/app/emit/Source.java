/*
 * A never-instantiated holder for Input, which pairs a body that may be absent with codes;
 * hasCodes is true exactly when the codes array is non-null.
 */
package app.emit;

/** Where a Token comes from. */
public final class Source {
    private Source() {
    }

    /** A token's input: the body it has, if any, and its codes. */
    public static final class Input {
        public final Body body;
        public final int[] codes;

        public Input(Body body, int[] codes) {
            this.body = body;
            this.codes = codes;
        }

        public Body getBody() {
            return body;
        }

        public boolean hasCodes() {
            return codes != null;
        }
    }
}
