/*
 * Declares a named rule that splits a mergeable group of classes into the groups it still allows.
 */
package app.collect;

import java.util.Collection;

/**
 * A rule of class merging: it takes a group of classes that may be merged into one and gives the
 * groups that its rule leaves.
 */
public abstract class ClassMergePolicy {
    public abstract String getName();

    public abstract Collection<PageList> apply(PageList group);
}
