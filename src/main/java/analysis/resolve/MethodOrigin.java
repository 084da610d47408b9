/*
 * Keeps the former position of a moved method's code as a describable value.
 */
package analysis.resolve;

import text.Describable;

/** Where the code of a method that was moved stood before: text.TextDescription's fallback. */
public final class MethodOrigin {
    public final Describable position;

    public MethodOrigin(Describable position) {
        this.position = position;
    }

    public Describable getDescribable() {
        return position;
    }
}
