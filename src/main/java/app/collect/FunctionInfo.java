/*
 * Models a function for rewriting under new names. create reads a function node and converts its
 * type parameters, receiver and return types, value parameters and version requirements. It also
 * converts the optional JVM signature and lambda origin, and the contract effects if any. rewrite
 * replays these parts in order into a visitor from the factory; each part reports whether its
 * names changed, and the results are ORed. accept hands every referenced part to a resolver.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/**
 * A function, ready to be written under the program's new names: its types, type parameters,
 * value parameters and version requirements, and from the JVM extension its signature and, for a
 * lambda, the class it comes from.
 */
public final class FunctionInfo implements Callback {
    /**
     * Modifier bits of the function; isInline tests bit 10.
     */
    public final int flags;
    public final String name;
    public final List<RuleEntry> typeParameters;
    /**
     * receiverType may be null, and rewrite and accept then skip it; returnType is dereferenced
     * without a check.
     */
    public final ModuleNode receiverType;
    public final List<ParameterInfo> valueParameters;
    public final ModuleNode returnType;
    public final Requirements versionRequirements;
    /**
     * Null when hasSignature was false at creation or when the node carries no JVM extension.
     */
    public final MethodKey signature;
    public final Locator lambdaClassOrigin;
    /** The effects of the function's contract (GuardedBlocks), or null without a contract. */
    public List contract;

    public FunctionInfo(int flags, String name, List<RuleEntry> typeParameters, ModuleNode receiverType, List<ParameterInfo> valueParameters,
            ModuleNode returnType, Requirements versionRequirements, MethodKey signature, Locator lambdaClassOrigin) {
        this.flags = flags;
        this.name = name;
        this.typeParameters = typeParameters;
        this.receiverType = receiverType;
        this.valueParameters = valueParameters;
        this.returnType = returnType;
        this.versionRequirements = versionRequirements;
        this.signature = signature;
        this.lambdaClassOrigin = lambdaClassOrigin;
    }

    /**
     * Returns the first ContractImpl among the node's constants, or null when there is none.
     */
    static ContractImpl jvm(ElementNode function) {
        for (Object extension : function.constants) {
            if (extension instanceof ContractImpl) {
                return (ContractImpl) extension;
            }
        }
        return null;
    }

    /** The JVM signature that the function's metadata records, or null. */
    public static MethodKey signatureOf(ElementNode function) {
        ContractImpl jvm = jvm(function);
        return jvm == null ? null : jvm.signature;
    }

    public static FunctionInfo create(ElementNode function, Descriptor descriptor, Reporter reporter, boolean hasSignature) {
        ContractImpl jvm = jvm(function);
        // originName may be null, and then no Locator is created.
        String origin = jvm == null ? null : jvm.originName;
        FunctionInfo info = new FunctionInfo(function.getModifiers(), function.getName(), RuleEntry.fromList(function.getFields(), descriptor, reporter),
                ModuleNode.build(function.getFieldType(), descriptor, reporter), ParameterInfo.create(function.getMethods(), descriptor, reporter),
                ModuleNode.build(function.getReturnType(), descriptor, reporter), Requirements.create(function.getExceptions()),
                hasSignature ? signatureOf(function) : null, origin == null ? null : Locator.create(origin, descriptor, origin));
        // Only a node with a signature gets a contract. Otherwise contract stays null and rewrite
        // never calls visitSignature.
        if (function.signature != null) {
            InsnList effects = Buffer2.builder();
            for (ActionItem effect : function.signature.getItems()) {
                // Each effect keeps its type and context, a copied list of argument expressions
                // and its conclusion expression.
                effects.add(new GuardedBlock(effect.type, effect.context, Buffer2.copyOf(EffectExpression.create(effect.constructorArguments, descriptor, reporter)),
                        EffectExpression.create(effect.conclusion, descriptor, reporter)));
            }
            info.contract = effects.build();
        }
        return info;
    }

    /** A function the compiler inlines at its call sites, whose code must stay as it is. */
    public boolean isInline() {
        // For example, flags 0x400 (1024) set bit 10, so isInline is true; 0x3FF leaves it false.
        return (flags & 1 << 10) != 0;
    }

    /** Writes the function, with the signature of the method that holds it, if any; returns whether it changed. */
    public boolean rewrite(MemberFactory<ElementVisitor> factory, Element method, ClassContext context, Config config) {
        ElementVisitor visitor = factory.make(flags, name);
        // Every part is visited even after a change is found, because |= does not short-circuit,
        // so the visitor always sees the whole function.
        boolean changed = false;
        for (RuleEntry typeParameter : typeParameters) {
            // Type parameters come first, then the receiver, the value parameters, the return type
            // and the requirements; the visitor is fed in this order.
            changed |= typeParameter.matches(visitor::visitField, context, config);
        }
        if (receiverType != null) {
            changed |= receiverType.apply(visitor::visitFieldType, context, config);
        }
        for (ParameterInfo parameter : valueParameters) {
            changed |= parameter.rewrite(visitor::visitMethod, context, config);
        }
        changed |= returnType.apply(visitor::visitReturnType, context, config);
        changed |= versionRequirements.emit(visitor::visitException);
        // A null contract visitor means no effects are written, and finish is not called.
        SignatureWriter contractVisitor = contract == null ? null : visitor.visitSignature();
        if (contractVisitor != null) {
            for (Object effect : contract) {
                changed |= ((GuardedBlock) effect).evaluate(contractVisitor::lookup, context, config);
            }
            contractVisitor.finish();
        }
        // Only a visitor that offers a FieldKind for FieldKind.TYPE receives the signature and the
        // origin; other visitors get neither.
        if (visitor.visitConstant(FieldKind.TYPE) instanceof FieldKind jvm) {
            // With no stored signature, null is passed for the method as well. changed is set only
            // when the rewritten signature is non-null and differs from the stored one.
            MethodKey rewritten = Builders.rewrite(signature, signature == null ? null : method, context.getDescriptor(), config);
            changed |= rewritten != null && !rewritten.equals(signature);
            jvm.setMethod(rewritten);
            if (lambdaClassOrigin != null) {
                changed |= lambdaClassOrigin.rewrite(jvm::setOriginName, context, config, null);
            }
            // finish closes the JVM extension before visitEnd closes the function.
            jvm.finish();
        }
        visitor.visitEnd();
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        // Visits the same parts as rewrite, skipping the receiver, origin and contract when they
        // are null.
        typeParameters.forEach(typeParameter -> typeParameter.accept(resolver));
        if (receiverType != null) {
            receiverType.accept(resolver);
        }
        valueParameters.forEach(parameter -> parameter.accept(resolver));
        returnType.accept(resolver);
        if (lambdaClassOrigin != null) {
            lambdaClassOrigin.accept(resolver);
        }
        if (contract != null) {
            contract.forEach(effect -> ((GuardedBlock) effect).accept(resolver));
        }
    }
}
