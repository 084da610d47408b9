/*
 * Decides from the field's access flags alone whether all its values are merged; the class context
 * is not read.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Link;

/** Whether all values that reach a field are merged when its values are narrowed (ValueCache): those of a field that is not final. */
public final class Visibility {
    private Visibility() {
    }

    public static boolean graph(ClassContext context, Link field) {
        return !field.getAccessFlags().isFinal();
    }
}
