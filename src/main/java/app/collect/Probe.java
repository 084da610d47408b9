/*
 * Decides whether an access constraint still holds for a target class. ALWAYS passes, SAMECLASS
 * needs the same internal name, PACKAGE needs the same package, and SUBCLASS needs the same
 * package or a subtype.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;
import app.resolve.AccessLevel;
import app.resolve.AccessResult;

/** Whether code moved into a class may keep a constraint on where it may go (an AccessResult). */
public final class Probe {
    public boolean allows(AccessResult constraint, Tag into, ClassContext context) {
        String className = into.getInternalName();
        switch (constraint.level) {
            case ALWAYS:
                return true;
            case SAMECLASS:
                return className.equals(constraint.className);
            case PACKAGE:
                return packageOf(className).equals(packageOf(constraint.className));
            case SUBCLASS:
                // The subtype test wraps the constraint's class as a descriptor, so app/A becomes
                // Lapp/A;, and then asks the mapper.
                return packageOf(className).equals(packageOf(constraint.className)) || context.getMapper()
                        .isSubtype(into, context.getDescriptor().createTag("L" + constraint.className + ";"));
            // Any other level is refused.
            default:
                return false;
        }
    }

    private static String packageOf(String internalName) {
        // Cuts at the last slash: app/collect/Probe gives app/collect, and a name with no slash
        // gives the empty package.
        return internalName.substring(0, Math.max(0, internalName.lastIndexOf('/')));
    }
}
