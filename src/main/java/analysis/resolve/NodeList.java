/*
 * Wraps a list of elements; of() returns the shared EMPTY instance for any empty list instead of
 * allocating a new one.
 */
package analysis.resolve;

import java.util.Collections;
import java.util.List;

public final class NodeList extends NodeListBase {

    public static final NodeList EMPTY =
            new NodeList(Collections.emptyList());

    public static NodeList of(List<Element> list) {
        return list.isEmpty() ? EMPTY : new NodeList(list);
    }

    public NodeList(List<Element> links) {
        super(links);
    }

}
