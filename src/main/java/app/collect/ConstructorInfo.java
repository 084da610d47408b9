/*
 * Carries a constructor's flags, value parameters, version requirements and optional JVM
 * signature, and writes them out under rewritten names. create builds it from a read attribute.
 * emit writes it into a class model and reports whether any rewritten part differs from the
 * original, and accept lets a resolver visit the parameters.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/** A constructor, ready to be written under the program's new names. */
public final class ConstructorInfo implements Callback {
    public final int flags;
    public final List<ParameterInfo> valueParameters;
    public final Requirements versionRequirements;
    public final MethodKey signature;

    public ConstructorInfo(int flags, List<ParameterInfo> valueParameters, Requirements versionRequirements, MethodKey signature) {
        this.flags = flags;
        this.valueParameters = valueParameters;
        this.versionRequirements = versionRequirements;
        this.signature = signature;
    }

    public static ConstructorInfo create(AttributeInfo constructor, Descriptor descriptor, Reporter reporter, boolean hasSignature) {
        // The signature is taken from the member only when hasSignature is set; otherwise it stays
        // null and emit writes no signature.
        return new ConstructorInfo(constructor.getData(), ParameterInfo.create(constructor.valueParameters, descriptor, reporter),
                Requirements.create(constructor.versionRequirements), hasSignature ? Builders.fromMember(constructor) : null);
    }

    /** Adds the constructor to the class, with the signature of its method, if any. */
    public boolean emit(ClassModel system, Element method, ClassContext context, Config config) {
        TypeAliasVisitor visitor = system.addAttribute(flags);
        boolean changed = false;
        for (ParameterInfo parameter : valueParameters) {
            // Uses |= rather than ||, so every parameter is rewritten even after an earlier one
            // has already changed.
            changed |= parameter.rewrite(visitor::visitValueParameter, context, config);
        }
        changed |= versionRequirements.emit(visitor::visitVersionRequirement);
        // The signature is written only when the visitor offers a Tag extension for it; otherwise
        // it is dropped without notice.
        if (signature != null && visitor.findVisitor(Tag.TYPE) instanceof Tag jvm) {
            MethodKey rewritten = Builders.rewrite(signature, method, context.getDescriptor(), config);
            // Counts as a change when renaming gave a signature that is not equal to the original.
            changed |= !rewritten.equals(signature);
            jvm.apply(rewritten);
        }
        // Closes the constructor only after all its parts have been written.
        visitor.visitEnd();
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        valueParameters.forEach(parameter -> parameter.accept(resolver));
    }
}
