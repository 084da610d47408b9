/*
 * Pairs a name with a Locator and turns them back into a Spec during resolution. resolve builds an
 * instance from an existing Spec. resolveInto hands a new Spec, made of a possibly renamed name
 * and freshly located strings, to a callback. accept forwards a Resolver to the locator.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Link;
import analysis.resolve.Resolver;

import app.parser.Config;

public final class ResolvedSource implements Callback {
    public final String name;
    public final Locator locator;

    public ResolvedSource(Locator locator, String name) {
        this.name = name;
        this.locator = locator;
    }

    public static ResolvedSource resolve(Spec spec, Descriptor descriptor) {
        if (spec == null) {
            return null;
        }

        String name = spec.getName();
        String location = spec.getDesc();
        // The spec's description is passed as both the first and third argument of Locator.of.
        return new ResolvedSource(Locator.of(location, descriptor, location), name);
    }

    public final boolean resolveInto(Consumer callback, Link link, ClassContext ctx, Config config) {
        String name = this.name;
        String resolvedName;
        boolean renamed;
        if (link != null) {
            String declaredName = link.getDescriptor().name.toString();
            resolvedName = config.lookupDescriptorName(link.getDescriptor()).toString();
            // The config's name is used only when it differs from the link's declared name;
            // otherwise the stored name is kept and renamed stays false.
            if (!declaredName.equals(resolvedName)) {
                renamed = true;
            } else {
                renamed = false;
                resolvedName = name;
            }
        } else {
            renamed = false;
            resolvedName = name;
        }

        String key = ctx.getFrame().classInfo.key();
        StringCollector strings = new StringCollector<>();
        // The non-short-circuit | makes locate run even when renamed is already true, and the
        // result is true if either reports a change.
        boolean changed = this.locator.locate((Consumer<String>) strings::add, ctx, config, key) | renamed;
        callback.accept(new Spec(resolvedName, strings.build()));
        return changed;
    }

    @Override
    public final void accept(Resolver resolver) {
        this.locator.accept(resolver);
    }
}
