package app.collect;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/** Whether code of one class may use a member of another, as the JVM's access rules say. */
public final class Probe {
    public boolean canAccess(ClassContext context, Tag from, Tag holder, AccessFlags flags) {
        if (from == holder || flags.isPublic()) {
            return true;
        }
        if (flags.isPrivate()) {
            return false;
        }
        return from.getPackageName().equals(holder.getPackageName())
                || flags.isProtected() && context.getMapper().isSubtype(from, holder);
    }
}
