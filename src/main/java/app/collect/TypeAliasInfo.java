/*
 * Keeps a type alias's flags, name, type parameters, underlying and expanded types, annotations
 * and version requirements, after create converts them from their read form. rewrite replays the
 * alias onto a visitor made by a factory and reports whether any part changed. accept lets a
 * Resolver see the type parameters, both types and the annotations.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/** A type alias, ready to be written under the program's new names. */
public final class TypeAliasInfo implements Callback {
    public final int flags;
    public final String name;
    public final List<RuleEntry> typeParameters;
    public final ModuleNode underlyingType;
    public final ModuleNode expandedType;
    public final List annotations;
    public final Requirements versionRequirements;

    public TypeAliasInfo(int flags, String name, List<RuleEntry> typeParameters, ModuleNode underlyingType, ModuleNode expandedType,
            List annotations, Requirements versionRequirements) {
        this.flags = flags;
        this.name = name;
        this.typeParameters = typeParameters;
        this.underlyingType = underlyingType;
        this.expandedType = expandedType;
        this.annotations = annotations;
        this.versionRequirements = versionRequirements;
    }

    public static TypeAliasInfo create(ExceptionInfo alias, Descriptor descriptor, Reporter reporter) {
        // Each nested part is built with the same descriptor and reporter.
        return new TypeAliasInfo(alias.getFlags(), alias.getName(), RuleEntry.fromList(alias.typeParameters, descriptor, reporter),
                ModuleNode.build(alias.underlyingType, descriptor, reporter), ModuleNode.build(alias.expandedType, descriptor, reporter),
                ExportEntry.buildList(descriptor, alias.annotations), Requirements.create(alias.versionRequirements));
    }

    public boolean rewrite(MemberFactory<ElementVisitor> factory, ClassContext context, Config config) {
        ElementVisitor visitor = factory.make(flags, name);
        // Results are combined with |= rather than ||, so every part is still visited after one of
        // them reports a change.
        boolean changed = false;
        for (RuleEntry typeParameter : typeParameters) {
            changed |= typeParameter.matches(visitor::visitTypeBound, context, config);
        }
        changed |= underlyingType.apply(visitor::visitTypeArgument, context, config);
        changed |= expandedType.apply(visitor::visitTypeParameter, context, config);
        for (Object annotation : annotations) {
            // Each element of the raw annotation list must be an ExportEntry, or the cast fails.
            changed |= ((ExportEntry) annotation).apply(visitor::visitAnnotation, context, config);
        }
        changed |= versionRequirements.emit(visitor::visitSupertype);
        // visitEnd comes after all parts, so the visitor is finished only once the whole alias is
        // written.
        visitor.visitEnd();
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        typeParameters.forEach(typeParameter -> typeParameter.accept(resolver));
        underlyingType.accept(resolver);
        expandedType.accept(resolver);
        for (Object annotation : annotations) {
            ((ExportEntry) annotation).accept(resolver);
        }
    }
}
