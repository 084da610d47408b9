/*
 * Computes the access decision once at creation and stores its negation, so evaluate returns true
 * for a denied access.
 */
package analysis.resolve;

/**
 * The access check of a member from a class (JVMS 5.4.4): the class the lookup started from must
 * be public or in the same package, and then the member's flags decide; a protected member is
 * reached from a subclass, a package-private one from the same package, a private one only from
 * its own class.
 */
public final class ViolationFactory {
    public final boolean denied;

    private ViolationFactory(boolean denied) {
        this.denied = denied;
    }

    public static ViolationFactory create(Collected member, Frame origin, Frame context, ClassContext<?> app) {
        return new ViolationFactory(!isAccessible(member, origin, context, app));
    }

    /** True when the access is denied. */
    public boolean evaluate() {
        return denied;
    }

    private static boolean isAccessible(Collected member, Frame origin, Frame context, ClassContext<?> app) {
        // The origin check comes first: a non-public origin in a package other than the context's
        // denies access even to a public member.
        if (!origin.flags.isPublic() && !samePackage(origin.type, context.type)) {
            return false;
        }
        AccessFlags flags = member.element.access;
        Tag holder = member.element.getHolder();
        if (flags.isPublic()) {
            return true;
        }
        if (flags.isPrivate()) {
            // A private member is reached only when its holder is the very context type, compared
            // by reference.
            return holder == context.type;
        }
        if (samePackage(holder, context.type)) {
            return true;
        }
        // Reached only by a member that is neither public nor private and whose holder is outside
        // the context's package; a package-private member has isProtected false and so is denied.
        return flags.isProtected() && isSubclass(context, holder, app);
    }

    private static boolean samePackage(Tag a, Tag b) {
        return a.getPackageName().equals(b.getPackageName());
    }

    private static boolean isSubclass(Frame frame, Tag type, ClassContext<?> app) {
        while (frame != null) {
            if (frame.type == type) {
                return true;
            }
            // Climbs from the context frame by looking up each frame's tag in app; the walk ends
            // when tag is null or the lookup gives null.
            frame = frame.tag == null ? null : app.lookup(frame.tag);
        }
        return false;
    }
}
