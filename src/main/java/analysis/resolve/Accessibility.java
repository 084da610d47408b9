/*
 * Holds one yes-or-no answer, which check computes once and isPublic reads.
 */
package analysis.resolve;

/** Whether code of a method may call a definition wherever it stands (MethodInliner2). */
public final class Accessibility {
    private final boolean isPublic;

    private Accessibility(boolean isPublic) {
        this.isPublic = isPublic;
    }

    /** Public when the method and its class are public. */
    public static Accessibility check(Description target, Element method, Context2 caller, ClassContext<?> context) {
        // Only two flags decide: the method's own and those of the target's frame. Caller and
        // context are not read, so a public method in a class that is not public gives false.
        return new Accessibility(method.getAccessFlags().isPublic() && target.frame.getAccessFlags().isPublic());
    }

    public boolean isPublic() {
        return isPublic;
    }
}
