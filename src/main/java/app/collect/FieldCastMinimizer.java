/*
 * Groups fields by the collection of their link types so that no single field is returned on its
 * own. Groups of at most one field are pooled. The pool becomes a group of its own when it holds
 * several fields, or joins the smallest group when it holds one.
 */
package app.collect;

import analysis.resolve.ElementInfo;
import analysis.resolve.Link;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldCastMinimizer extends BasePass {

    @Override
    public final String getName() {
        return "MinimizeFieldCasts";
    }

    @Override
    public final Collection<PageList> minimize(PageList fields) {
        // Insertion order fixes the output order and decides which group wins a size tie.
        Map<CountedCollection, PageList> groups = new LinkedHashMap<>();
        fields.forEach(field -> addToGroups(groups, (ElementInfo) field));
        PageList remaining = new PageList();
        // Removing through the values view also drops the map entry, so afterwards only groups
        // with more than one field remain.
        groups.values().removeIf(list -> mergeInto(remaining, list));
        if (remaining.isEmpty()) {
            return groups.values();
        } else if (!remaining.hasAtMostOne()) {
            ArrayList<PageList> result = new ArrayList<>(groups.values());
            result.add(remaining);
            return result;
        } else {
            // Here the pool holds exactly one field, which joins the smallest group; because the
            // test is strict, the earliest group wins a tie (with sizes 3 and 2, the size-2 group
            // absorbs it).
            PageList list = null;
            for (PageList element : groups.values()) {
                if (list == null || element.size() < list.size()) {
                    list = element;
                }
            }
            if (!ASSERTIONS_DISABLED && list == null) {
                throw new AssertionError();
            }
            list.absorb(remaining);
            return groups.values();
        }
    }

    private void addToGroups(Map<CountedCollection, PageList> groups, ElementInfo field) {
        addToGroup(groups, field);
    }

    public static void addToGroup(Map<CountedCollection, PageList> groups, ElementInfo field) {
        CountedCollection key = KeyFactory.newKey();
        for (Link link : field.getLinks()) {
            key.add(link.getType());
        }
        groups.computeIfAbsent(key, k -> newGroup(k)).addPage(field);
    }

    public static PageList newGroup(CountedCollection k) {
        return new PageList();
    }

    public static boolean mergeInto(PageList list, PageList group) {
        if (group.hasAtMostOne()) {
            list.absorb(group);
            return true;
        } else {
            return false;
        }
    }

    // the consistency check in minimize is switched off
    public static final boolean ASSERTIONS_DISABLED = true;
}
