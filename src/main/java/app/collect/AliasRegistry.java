package app.collect;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Each block is in at most one state: alias, resolved, or pending with join conditions. Aliases
 * can never be resolved, and resolved blocks can never become aliases.
 */
public final class AliasRegistry {
    // Blocks registered as aliases
    public final Set/*<Block>*/ aliases;

    // Blocks marked as resolved; these can no longer become aliases
    public final Set/*<Block>*/ resolved = Sets.newSet();
    
    // Map from unresolved blocks to list of pending join conditions.
    // These do not overlap with aliases or resolved.
    public final IdentityHashMap/*<Block, List>*/ pending = new IdentityHashMap();

    public AliasRegistry(Block value) {
        aliases = Sets.newSet();
        aliases.add(value);
    }    

    public boolean containsAlias(Block value) {
        return aliases.contains(value);
    }

    public boolean isAlias(Block value) {
        return aliases.contains(value);
    }
    
    public boolean tryAddAlias(Block value) {
        if (resolved.contains(value)) { // resolved blocks cannot become aliases
            return false;
        } else {
            // Pending conditions are checked in list order and the check stops at the first false
            // one. If any condition fails, the block stays pending with its conditions kept.
            List/*<BooleanSupplier>*/ list = (List) pending.get(value);
            if (list != null) {
                // if we have unresolved conditions pending, we are akin to 
                // a join point. The join is blocked unless every 
                // condition holds.
                for (BooleanSupplier bs : (List<BooleanSupplier>) list) {
                    if (!bs.getAsBoolean()) {
                        return false; // join is blocked by a failing condition
                    }
                }
            }
        }
        
        // we can add the alias
        pending.remove(value);
        boolean added = aliases.add(value);
        assert added : value + " already added as an alias";
        return true;
    }
    
    /**
     * Resolving also drops the block's pending conditions, so any later addCondition for it
     * records nothing.
     */
    public boolean markResolved(Block value) {
        if (aliases.contains(value)) {
            return false; // not allowed to resolve because it is alias
        }
        resolved.add(value);
        // promote it to 'resolved'
        pending.remove(value); 
        return true;
    }
    
    public void addCondition(Block from, BooleanSupplier bs) {
        assert !aliases.contains(from);
        // A resolved block can never become an alias, so its conditions are discarded.
        if (resolved.contains(from)) {
            assert !pending.containsKey(from);
        } else {
            // add a join condition to the target
            List list = (List) pending.computeIfAbsent(from, (Function<Block, List>) AliasRegistry::newList);
            list.add(bs);
        }
    }
    
    /**
     * Takes a Block only to fit computeIfAbsent's mapping function. The argument is ignored.
     */
    public static List/*<BooleanSupplier>*/ newList(Block ignore) {
        return new ArrayList();
    }
}
