/*
 * Holds one rule: the values read from getAccess and getTypeIndex as startLine and endLine, a
 * name, a variance, visitors built from the rule's upper bounds, and children built from its
 * annotation attribute. fromList turns raw FieldNodes into these entries and shares empty lists
 * when an input is empty. matches opens a scope for the rule, then ORs every visitor's result and,
 * when the scope holds an EnumEntryKind, every child's result. accept hands one Resolver to all
 * visitors first and then to all children.
 */
package app.collect;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;

import app.diag.Reporter;
import app.parser.Config;

public final class RuleEntry implements Callback {
    /**
     * Both empty lists come from Buffer2.empty(). fromList returns the first for an empty input
     * and uses the second for a rule without upper bounds.
     */
    public static final List EMPTY_ENTRIES = Buffer2.empty();
    public static final List EMPTY_LIST = Buffer2.empty();
    public final int startLine;
    public final int endLine;
    public final String name;
    public final Variance typeVariance;
    public final List visitors;
    public final List children;

    public RuleEntry(int startLine, int endLine, String name, Variance typeVariance, Buffer2 visitors, Buffer2 children) {
        this.startLine = startLine;
        this.endLine = endLine;
        this.name = name;
        this.typeVariance = typeVariance;
        this.visitors = visitors;
        this.children = children;
    }

    public static Buffer2 fromList(List rawRules, Descriptor descriptor, Reporter reportingHandler) {
        // An empty input returns the shared list without a builder. Otherwise each raw rule yields
        // one RuleEntry, in input order.
        if (rawRules.isEmpty()) {
            return (Buffer2) EMPTY_ENTRIES;
        }
        InsnList builder = Buffer2.builder();
        for (FieldNode rawRule : (List<FieldNode>) rawRules) {
            int ruleStart = rawRule.getAccess();
            int ruleEnd = rawRule.getTypeIndex();
            String ruleName = rawRule.getName();
            Variance ruleVariance = rawRule.getVariance();
            List<TypeNode> visitorSpecs = rawRule.upperBounds;
            List ruleVisitors;
            // A rule without upper bounds shares EMPTY_LIST instead of building an empty list.
            if (visitorSpecs.isEmpty()) {
                ruleVisitors = RuleEntry.EMPTY_LIST;
            } else {
                InsnList visitorBuilder = Buffer2.builder();
                for (TypeNode spec : visitorSpecs) {
                    // Each upper bound becomes one ModuleNode, in order, built with the same
                    // descriptor and reporter.
                    visitorBuilder.add(ModuleNode.build(spec, descriptor, reportingHandler));
                }
                ruleVisitors = visitorBuilder.build();
            }
            // Children come from the rule's annotation node. A different attribute type throws
            // ClassCastException.
            Buffer2 ruleChildren = ExportEntry.buildList(descriptor,
                    ((RuleAttribute) rawRule.lookup(EnumEntryKind.TYPE)).value());
            RuleEntry entry;
            entry = new RuleEntry(ruleStart, ruleEnd, ruleName, ruleVariance, (Buffer2) ruleVisitors, ruleChildren);
            builder.add(entry);
        }
        return builder.build();
    }

    @Override
    public final void accept(final Resolver resolverContext) {
        // Lists.accept gets each list, a function turning an element into a Consumer through the
        // static helpers below, and the resolver.
        Lists.accept(this.visitors,
                (Function<ModuleNode, Consumer>) visitor -> visitorAcceptor(visitor), resolverContext);
        Lists.accept(this.children,
                (Function<ExportEntry, Consumer>) child -> childAcceptor(child), resolverContext);
    }

    public final boolean matches(ScopeFactory scopeFactory, ClassContext fieldInfo, Config config) {
        // The scope is opened with the start, name, end and variance, in that argument order.
        Scope3 scope = scopeFactory.open(startLine, name, endLine, typeVariance);
        boolean matched = false;
        for (ModuleNode visitor : (List<ModuleNode>) visitors) {
            // |= always evaluates its right side, so every visitor's apply runs even after an
            // earlier one has matched.
            matched |= visitor.apply(scope::findFrame, fieldInfo, config);
        }
        // With no children, the scope is never searched for an EnumEntryKind.
        if (children.isEmpty()) {
            return matched;
        }
        EnumEntryKind mapping = (EnumEntryKind) scope.lookup(EnumEntryKind.TYPE);
        // Without an annotation visitor in the scope, children are not consulted and only the visitors decide
        // the result.
        if (mapping != null) {
            for (ExportEntry entry : (List<ExportEntry>) children) {
                // Children resolve tags through mapping.visitAnnotation and are ORed like the
                // visitors. For example, visitors false and false with one child true give true.
                matched |= entry.apply((tag) -> mapping.visitAnnotation(tag), fieldInfo, config);
            }
        }
        return matched;
    }

    /**
     * The bound method reference calls visitor.accept with the Resolver that the consumer
     * receives.
     */
    public static Consumer<Resolver> visitorAcceptor(ModuleNode visitor) {
        return visitor::accept;
    }

    public static Consumer<Resolver> childAcceptor(ExportEntry child) {
        return child::accept;
    }
}
