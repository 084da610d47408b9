package app.collect;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.ResolverContext;

import app.parser.Config;

/**
 * An immutable rule: a line range, a name, a variance, its visitors and its child exports.
 */
public final class RuleEntry implements Callback {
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

    public static Buffer2 fromList(List rawRules, Descriptor descriptor, ReportingHandler reportingHandler) {
        // Empty input returns the shared EMPTY_ENTRIES instance instead of a new list.
        if (rawRules.isEmpty()) {
            return (Buffer2) EMPTY_ENTRIES;
        }
        ListBuilder builder = Buffer2.builder();
        for (RawRule rawRule : (List<RawRule>) rawRules) {
            int ruleStart = rawRule.startLine();
            int ruleEnd = rawRule.endLine();
            String ruleName = rawRule.name();
            Variance ruleVariance = rawRule.kind();
            List<VisitorSpec> visitorSpecs = rawRule.visitors();
            List ruleVisitors;
            // Rules without visitors share EMPTY_LIST.
            if (visitorSpecs.isEmpty()) {
                ruleVisitors = RuleEntry.EMPTY_LIST;
            } else {
                ListBuilder visitorBuilder = Buffer2.builder();
                for (VisitorSpec spec : visitorSpecs) {
                    visitorBuilder.add(ModuleNode.build(spec, descriptor, reportingHandler));
                }
                ruleVisitors = visitorBuilder.build();
            }
            // Children come from the rule's Mapping.KEY attribute. A different attribute type
            // throws ClassCastException.
            Buffer2 ruleChildren = ExportEntry.fromEntries(descriptor,
                    ((RuleAttribute) rawRule.attribute(Mapping.KEY)).value());
            RuleEntry entry;
            entry = new RuleEntry(ruleStart, ruleEnd, ruleName, ruleVariance, (Buffer2) ruleVisitors, ruleChildren);
            builder.add(entry);
        }
        return builder.build();
    }

    @Override
    public final void accept(final ResolverContext resolverContext) {
        // All visitors are accepted first, then all children.
        Callbacks.forEachItem(this.visitors,
                (Function<ModuleNode, Consumer>) visitor -> visitorAcceptor(visitor), resolverContext);
        Callbacks.forEachItem(this.children,
                (Function<ExportEntry, Consumer>) child -> childAcceptor(child), resolverContext);
    }

    public final boolean matches(ScopeFactory scopeFactory, ClassContext fieldInfo, Config config) {
        // A fresh scope is opened on every call, from this rule's position, name and variance.
        Scope3 scope = scopeFactory.open(startLine, name, endLine, typeVariance);
        boolean matched = false;
        for (ModuleNode visitor : (List<ModuleNode>) visitors) {
            // The non-short-circuit |= runs every visitor even after one has matched.
            matched |= visitor.apply(scope::findFrame, fieldInfo, config);
        }
        // With no children, the mapping lookup is skipped.
        if (children.isEmpty()) {
            return matched;
        }
        Mapping mapping = (Mapping) scope.lookup(Mapping.KEY);
        // Without a Mapping in the scope, children are not consulted and only the visitors decide
        // the result.
        if (mapping != null) {
            for (ExportEntry entry : (List<ExportEntry>) children) {
                matched |= entry.matches((tag) -> mapping.apply(tag), fieldInfo, config);
            }
        }
        return matched;
    }

    public static Consumer visitorAcceptor(ModuleNode visitor) {
        return visitor::accept;
    }

    public static Consumer childAcceptor(ExportEntry child) {
        return child::accept;
    }
}
