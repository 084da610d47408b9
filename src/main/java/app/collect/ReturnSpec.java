/*
 * Holds a list of property declarations and drives two passes over them. apply rewrites each
 * declaration, and accept hands each one to a resolver. convert builds the list through
 * PropertyDecl.create with the descriptor and reporter.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/**
 * The local delegated properties of a class or package, which the JVM extension records: they
 * have no members of their own and are written with the signatures they were read with, renamed.
 */
public final class ReturnSpec implements Callback {
    public final List<PropertyDecl> properties;

    public ReturnSpec(List<PropertyDecl> properties) {
        this.properties = properties;
    }

    public static ReturnSpec convert(List<?> properties, Descriptor descriptor, Reporter reporter) {
        return new ReturnSpec(PropertyDecl.create(properties, descriptor, reporter));
    }

    public boolean apply(PropertyFactory factory, ClassContext context, Config config) {
        // The non-short-circuit |= makes sure every property is rewritten even after one reports a
        // change. The result is true if any one did. Each rewrite call gets its own fresh
        // four-element array.
        boolean changed = false;
        for (PropertyDecl property : properties) {
            changed |= property.rewrite(factory, new Object[4], context, config);
        }
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        properties.forEach(property -> property.accept(resolver));
    }
}
