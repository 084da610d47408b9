package analysis.resolve;

import java.util.Collection;
import java.util.function.Predicate;

import analysis.resolve.TypeArgument;

public class SymbolFilter {
    public final Selector findMatch(ClassContext context, Tag descriptor, Predicate<Tag> query) {
        throw null;
    }

    /**
     * Returns false when the predicate matches rawType. Returns true when the context has no head
     * for it or the head is sealed. Otherwise returns true only if the head's frame holds entries.
     */
    public static boolean isReferenced(ClassContext context, Tag rawType, Predicate<Tag> predicate) {
        if (predicate.test(rawType)) {
            return false;
        } else {
            Frame head = context.find(rawType);
            if (head == null || head.isSealed()) {
                return true;
            }
            return !head.getFrame().entries.isEmpty();
        }
    }

    // Returns false when the handle resolved for rawType refers back to item
    public static boolean canRedirect(ClassContext context, WrapperBase item, Tag rawType, Predicate<Tag> index) {
        assert rawType != null;
        
        // A null item cannot be referred back to, so the answer is true.
        if (item == null) {
            return true;
        }
        
        // Either class is excluded by the predicate
        if (index.test(item.getOwner()) || index.test(rawType)) {
            return true;
        }

        // Resolve both the owner and the raw type
        Frame itemHandle = context.getResolver().resolveKey(item.getOwner());
        Frame rawHandle = context.getResolver().resolveKey(rawType);
        
        // If either is missing from the resolver, we can't compare them
        if (itemHandle == null || rawHandle == null) {
            return true;
        }

        // The handle has a target: compare its first or last entry, depending on the item's direction
        if (rawHandle.getTarget() != null) {
            // Entries are compared by identity, not equals. A forward item blocks only as the
            // target's first entry; any other item blocks only as its last.
            boolean isBlocked = item.isForward() 
                ? rawHandle.getTarget().getFirst() == item 
                : rawHandle.getTarget().getLast() == item;
                
            return !isBlocked;
        }

        // Otherwise compare the item of the handle's type argument, if any
        TypeArgument typeArgument = rawHandle.getTypeArgument();
        if (typeArgument == null) {
            return true;
        }

        // Identity comparison, as above.
        boolean isTargeted = typeArgument.getItem() == item;
        return !isTargeted;
    }

    public static class Selector {

        public final boolean containsName(String name) {
            throw null;
        }

        public Selector withNames(Collection<String> list) {
            throw null;
        }

        public final Builder.ResolvedPathList lookup(String string) {
            throw null;
        }
    }
}
