/*
 * A namespace, never instantiated, for Ref, an immutable pair of a string key and its Buffer2
 * value.
 */
package app.graph;

import app.collect.Buffer2;

/** References held together with their keys. */
public final class Refs {
    private Refs() {
    }

    /** A key with its value. */
    public static final class Ref {
        public final String key;
        public final Buffer2 value;

        public Ref(String key, Buffer2 value) {
            this.key = key;
            this.value = value;
        }
    }
}
