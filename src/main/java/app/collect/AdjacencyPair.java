/*
 * Pairs a list of sources with a list of targets, kept as given without copying. findUnique reads
 * each source as an Element and looks for exactly one key matching an owner and name.
 */
package app.collect;

import analysis.resolve.Element;
import analysis.resolve.Key;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdjacencyPair {
    /**
     * Shared instance whose lists come from Collections.emptyList, so they cannot be modified.
     */
    public static final AdjacencyPair EMPTY = new AdjacencyPair(Collections.emptyList(), Collections.emptyList());
    public final List sources;
    public final List targets;

    public AdjacencyPair(ArrayList sources, ArrayList targets) {
        this((List) sources, (List) targets);
    }

    // Returns the only source key matching the given owner and name, or null if there is none or more than one.
    public final Key findUnique(Key key) {
        Key unique = null;
        for (Object o : sources) {
            Key s = ((Element) o).getKey();
            // Owner and name are compared by reference, so equal but distinct objects do not
            // match.
            if (s.owner == key.owner && s.name == key.name) {
                if (unique != null)
                    return null;
                unique = s;
            }
        }
        return unique;
    }

    public AdjacencyPair(List sources, List targets) {
        this.sources = sources;
        this.targets = targets;
    }

    public static List getTargets(AdjacencyPair pair) {
        return pair.targets;
    }

    public static List getSources(AdjacencyPair pair) {
        return pair.sources;
    }
}
