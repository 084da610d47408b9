/*
 * Builds parameter infos from TypeParameter objects, rewrites them through a TypeContext that a
 * factory makes, and lets a Resolver visit their types. create turns a parameter's index, name,
 * lower bound and upper bound into flags, name, type and varargElementType. rewrite closes the
 * visitor only after both types have been written.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/** A value parameter, ready to be written under the program's new names: its type and vararg type. */
public final class ParameterInfo implements Callback {
    public final int flags;
    public final String name;
    public final ModuleNode type;
    public final ModuleNode varargElementType;

    public ParameterInfo(int flags, String name, ModuleNode type, ModuleNode varargElementType) {
        this.flags = flags;
        this.name = name;
        this.type = type;
        this.varargElementType = varargElementType;
    }

    public static ParameterInfo create(TypeParameter parameter, Descriptor descriptor, Reporter reporter) {
        // A null parameter gives null rather than an info.
        return parameter == null ? null : new ParameterInfo(parameter.getIndex(), parameter.getName(),
                ModuleNode.build(parameter.getLowerBound(), descriptor, reporter), ModuleNode.build(parameter.getUpperBound(), descriptor, reporter));
    }

    public static List<ParameterInfo> create(List<TypeParameter> parameters, Descriptor descriptor, Reporter reporter) {
        List<ParameterInfo> infos = new ArrayList<>(parameters.size());
        // A null parameter adds a null entry at its place, so the result keeps the input's length
        // and order.
        for (TypeParameter parameter : parameters) {
            infos.add(create(parameter, descriptor, reporter));
        }
        return infos;
    }

    public boolean rewrite(MemberFactory<TypeContext> factory, ClassContext context, Config config) {
        TypeContext visitor = factory.make(flags, name);
        // The lower bound callback receives type and the upper bound callback receives
        // varargElementType.
        boolean changed = type.apply(visitor::newLowerBound, context, config);
        if (varargElementType != null) {
            // The |= keeps changed true once the first type has reported a change, and the second
            // apply still runs either way.
            changed |= varargElementType.apply(visitor::newUpperBound, context, config);
        }
        // Closed on every path that returns normally, whether or not anything changed.
        visitor.close();
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        type.accept(resolver);
        // Skips the vararg type when it is null, as rewrite does.
        if (varargElementType != null) {
            varargElementType.accept(resolver);
        }
    }
}
