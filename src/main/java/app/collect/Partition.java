/*
 * Splits elements into those the context's matcher accepts and the rest, in one pass. Both lists
 * are then sorted by package and full class name, with the names looked up in a supplied map.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;
import app.binding.Pattern2;

public final class Partition {
    public final List<ElementInfo> matching;
    public final List<ElementInfo> others;

    public Partition(ArrayList<ElementInfo> matching, ArrayList<ElementInfo> others) {
        this.matching = matching;
        this.others = others;
    }

    public final List<ElementInfo> getMatching() {
        return matching;
    }

    public final List<ElementInfo> getOthers() {
        return others;
    }

    public static Comparator<ElementInfo> comparatorFor(IdentityHashMap<ElementInfo, String> classNames) {
        return (x, y) -> compareByPackage(classNames, x, y);
    }

    public static Partition partition(Collection<ElementInfo> elements, ClassContext context, IdentityHashMap<ElementInfo, String> classNames) {
        var comparator = comparatorFor(classNames);
        var matcher = matcher(context);

        var matching = new ArrayList<ElementInfo>();
        // Sized for the case where no element matches.
        var others = new ArrayList<ElementInfo>(elements.size());

        for (var e : elements) {
            (matcher.test(e) ? matching : others).add(e);
        }

        matching.sort(comparator);
        others.sort(comparator);

        return new Partition(matching, others);
    }

    public static Predicate<ElementInfo> matcher(ClassContext pd) {
        // A non-leaf context node skips the evaluator and uses Matchers.always().
        if (!pd.node().isLeaf()) return Matchers.always();

        // Elements match when the root's evaluator accepts their term against the context's pattern.
        var evaluator = pd.node().root().evaluator();

        var filter = pd.pattern();

        return (el) -> Partition.matches(evaluator, filter, el);
    }

    public static boolean matches(Evaluator evaluator2, Pattern2 filter, ElementInfo el) {
        return evaluator2.evaluate(filter, el.term()).isMatch();
    }

    /**
     * Names without a dot sort before qualified ones. Qualified names compare by package first,
     * then by full name, so "a.Z" precedes "a.b.C" because "a" < "a.b". Every element needs a name
     * entry in the map.
     */
    public static int compareByPackage(Map<ElementInfo, String> classNames, ElementInfo e1, ElementInfo e2) {
        var name1 = classNames.get(e1);
        var name2 = classNames.get(e2);

        var dot1 = name1.lastIndexOf('.');
        var dot2 = name2.lastIndexOf('.');

        if (dot1 == -1 && dot2 == -1) {
            return name1.compareTo(name2);
        } else if (dot1 == -1) {
            return -1;
        } else if (dot2 == -1) {
            return 1;
        }

        var pkg1 = name1.substring(0, dot1);
        var pkg2 = name2.substring(0, dot2);

        var result = pkg1.compareTo(pkg2);

        return result != 0 ? result : name1.compareTo(name2);
    }
}
