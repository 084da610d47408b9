/*
 * Holds the list of interface tags as given. The list is not copied, so later changes to it show
 * here.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Tag;

/**
 * A set of interface types implemented together, with no class of its own (as a lambda's target
 * interfaces); methods are looked up in them and then in the root class.
 */
public final class Group {
    public final List<Tag> items;

    public Group(List<Tag> items) {
        this.items = items;
    }
}
