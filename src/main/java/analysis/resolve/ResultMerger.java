/*
 * Folds lookup results into one merged value. The first merge stores its argument as it is. Later
 * calls split the held result and the new one into an outcome holder, a factory list and a node
 * list, then rebuild a single result from what they hold. Factories are kept once per kind and
 * nodes once per holds() value.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

import app.collect.Holder;
import app.collect.Iterators;
import app.collect.Matcher;

public final class ResultMerger {

    public LookupResult merged = null;

    public ResultMerger(int i) {
        this();
    }

    public ResultMerger() {
    }

    public static void mergeInto(Holder<LookupResult.Outcome> acc, LookupResult.Outcome result) {
        if (acc.hasMultiple()) {
            // The assertion marks this state as unexpected; with assertions off, a chained outcome
            // already held wins and the new one is dropped.
            assert false : "Unexpected multiple results between program and classpath";

            // A chained result already held takes precedence over the new one
            if (acc.get().isChained()) return;
        }

        acc.accept(result);
    }

    public static void addIfAbsent(List<Result> list, Result result) {
        // Matching is by holds() value, so the list keeps at most one node for true and one for
        // false.
        Matcher pred = other -> haveSameHolds(result, (Result) other);
        if (!Iterators.any(list.iterator(), pred)) {
            list.add(result);
        }
    }

    public static boolean haveSameHolds(Result result, Result b) {
        return b.holds() == result.holds();
    }

    public static void addIfAbsentPair(List<DefaultFactory> list, DefaultFactory typeJump) {
        // Kinds are compared by reference, not with equals.
        Matcher pred = other -> haveSameKind(typeJump, (DefaultFactory) other);
        if (!Iterators.any(list.iterator(), pred)) {
            list.add(typeJump);
        }
    }

    public static boolean haveSameKind(DefaultFactory data, DefaultFactory factory) {
        return factory.getKind() == data.getKind();
    }

    public final void merge(LookupResult decl) {
        if (merged == null) {
            merged = decl;
            return;
        }

        var acc = new Holder<LookupResult.Outcome>();
        var factories = new ArrayList<DefaultFactory>();
        var nodes = new ArrayList<Result>();
        merged.dispatch(acc::accept, factories::add, nodes::add);

        decl.dispatch(x -> mergeInto(acc, x), factory -> addIfAbsentPair(factories, factory), node -> addIfAbsent(nodes, node));

        // Without multiple outcomes, a lone factory or a lone node becomes the result, and any
        // other mix is wrapped in a CompositeDeclaration.
        if (!acc.hasMultiple()) {
            if (factories.size() == 1 && nodes.isEmpty()) {
                merged = factories.get(0);
            } else if (factories.isEmpty() && nodes.size() == 1) {
                merged = nodes.get(0);
            } else {
                merged = new CompositeDeclaration(factories, nodes);
            }
        } else {
            // An outcome with nothing else is returned directly; otherwise the factories and nodes
            // are wrapped around the chained outcome's data or the plain outcome's package.
            if (factories.isEmpty() && nodes.isEmpty()) {
                merged = acc.get();
            } else {
                if (acc.get().isChained()) {
                    merged = new ChainedScope(acc.get().data(), factories, nodes);
                } else {
                    PackageInfo pkg = acc.get().getPackage();
                    assert pkg != null;
                    merged = new ArrayListNode(pkg, factories, nodes);
                }
            }
        }
    }

    /**
     * The default is returned only when merge has never been called.
     */
    public final LookupResult orDefault(TrueResult defaultDecl) {
        return merged != null ? merged : defaultDecl;
    }
}
