/*
 * Gathers the settings that the call- and field-rewriting passes read, all as public fields that
 * the program fills in. The reference fields start null except canonicalSet, which starts as
 * Candidates.none(). The sets and holder objects are final but mutable, so they are filled in
 * place rather than replaced. allows and allowsContext test membership in allowed, while
 * isExcluded and forEach read excluded.
 */
package app.collect;

import java.util.HashSet;
import java.util.Set;

import analysis.resolve.ElementInfo;
import analysis.resolve.LabeledNode;
import analysis.resolve.Tag;

/**
 * What the rewriting of calls and field accesses goes by (MethodInliner2, StackFrames,
 * DependencyTracker2, CachingEvaluator). Each part is a plain field that the program sets.
 */
public final class AccessPolicy {
    /** What the second argument of a matched call may be known as. */
    public Candidate canonicalSet = Candidates.none();
    public Candidate restricted;

    /** The classes whose methods the policy lets through. */
    public final Set<Object> allowed = new HashSet<>();
    /** Targets of these types take any placeholder. */
    public Tag objectTag, arrayTag;
    /** A class whose type's descriptor is this one's is refused. */
    public Tag constantRef;
    /** The classes that are let through besides the allowed ones. */
    public final Pair keyPair = new Pair();
    /** The members whose instructions are always let through (A to E), and those of classContext (F, G). */
    public final Kinds importKinds = new Kinds();
    public Tag classContext;

    public static final class Pair {
        public ElementInfo first, second;
    }

    public static final class Kinds {
        public LabeledNode kindA, kindB, kindC, kindD, kindE, kindF, kindG;
    }

    public boolean allows(Object item) {
        return allowed.contains(item);
    }


    /** The category of the fields whose reads the policy checks (DependencyTracker2). */
    public Tag.Category kind;

    public boolean allowsContext(analysis.resolve.Context2 context) {
        // The context is tested through its key, so allowed must hold keys for this to match.
        return allows(context.key());
    }

    // What the rewriting of calls reads (MethodInliner2): the methods whose calls it rewrites
    // (those under the ancestor, the exact one, the excluded ones and the exemptions), the class
    // that declares them, what their values go to, and the root class and method.
    public analysis.resolve.Key ancestorKey, exactKey, rootKey;
    public Tag owner, rootTag;
    public final Set<Object> excluded = new HashSet<>();
    public final Exemptions exemptions = new Exemptions();
    public final ImportMapping importMapping = new ImportMapping();

    public boolean isExcluded(Object item) {
        return excluded.contains(item);
    }

    /** Each excluded method. */
    public void forEach(java.util.function.Consumer<analysis.resolve.Key> consumer) {
        // excluded may hold items of other kinds; only the Key ones reach the consumer, in the
        // HashSet's unspecified order.
        for (Object item : excluded) {
            if (item instanceof analysis.resolve.Key) {
                consumer.accept((analysis.resolve.Key) item);
            }
        }
    }
}
