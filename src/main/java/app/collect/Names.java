/*
 * Static helpers that map a type through a rewriting, or turn a Java-style class name into its
 * slash or dot form.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

/**
 * Types as a rewriting names them.
 */
public final class Names {
    private Names() {
    }

    /** The type after the rewriting. */
    public static Tag qualify(NodeTransformer rewriting, Tag type) {
        return rewriting.updateKey(type);
    }

    /** The binary name of a class named as in Java source: "a.b.C$D" gives "a/b/C$D". */
    public static String qualified(String javaName) {
        return javaName.replace('.', '/');
    }

    /** The name that Kotlin metadata gives a nested class: "a.b.C$D" gives "a/b/C.D". */
    public static String simple(String javaName) {
        // Every '$' becomes '.', including one inside a top-level name: "a.My$Type" gives
        // "a/My.Type".
        return qualified(javaName).replace('$', '.');
    }
}
