/*
 * Reduces a method's access flags to the bits that must match when classes are merged, and
 * compares bindings by those bits alone.
 */
package app.collect;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Element;

/**
 * What a method must keep when its class is merged with others: its visibility and whether it
 * is static, final or synchronized. Two methods of one signature agree when these are equal.
 */
public final class Binding {
    /**
     * Keeps visibility, static, final and the AccessFlags.SYNCHRONIZED bit; other flags such as
     * abstract or native are dropped, so a public final native method and a public final one give
     * equal bindings.
     */
    private static final int KEPT = java.lang.reflect.Modifier.PUBLIC | java.lang.reflect.Modifier.PROTECTED
            | java.lang.reflect.Modifier.PRIVATE | java.lang.reflect.Modifier.STATIC
            | java.lang.reflect.Modifier.FINAL | AccessFlags.SYNCHRONIZED;

    public final int characteristics;

    private Binding(int characteristics) {
        this.characteristics = characteristics;
    }

    public static Binding create(ClassContext context, Element element) {
        return new Binding(element.access.value & KEPT);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Binding && ((Binding) o).characteristics == characteristics;
    }

    @Override
    public int hashCode() {
        return characteristics;
    }
}
