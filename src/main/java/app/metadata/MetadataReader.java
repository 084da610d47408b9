/*
 * Replays a decoded Kotlin class or package into the metadata model's visitor tree. For each
 * declaration it asks the current visitor for a child visitor, reads the declaration into that
 * child recursively, and then ends the child. A missing child gets no calls at all, not even its
 * end call, and nothing beneath it is read. Flags go over as raw ints, and variances and contract
 * kinds map by enum constant name. JVM extension data comes last for each element, through an
 * extension visitor looked up by a type key.
 */
package app.metadata;

import java.util.List;

import app.collect.AbstractNode;
import app.collect.Annotator;
import app.collect.ChainedListener;
import app.collect.ChainedResolver;
import app.collect.ClassModel;
import app.collect.DelegatingTypeVisitor;
import app.collect.ElementVisitor;
import app.collect.EnumEntryKind;
import app.collect.ExceptionEntry;
import app.collect.FieldKind;
import app.collect.Hooks;
import app.collect.MethodKey;
import app.collect.Multiplicity;
import app.collect.PackageKind;
import app.collect.ReturnContract;
import app.collect.SignatureWriter;
import app.collect.Step;
import app.collect.Scope3;
import app.collect.Spec;
import app.collect.Tag;
import app.collect.TypeAliasVisitor;
import app.collect.TypeContext;
import app.collect.TypeExtensionVisitor;
import app.collect.Variance;
import app.collect.Visitable;
import kotlin.metadata.KmClass;
import kotlin.metadata.KmClassifier;
import kotlin.metadata.KmConstructor;
import kotlin.metadata.KmContract;
import kotlin.metadata.KmEffect;
import kotlin.metadata.KmEffectExpression;
import kotlin.metadata.KmFunction;
import kotlin.metadata.KmPackage;
import kotlin.metadata.KmProperty;
import kotlin.metadata.KmType;
import kotlin.metadata.KmTypeAlias;
import kotlin.metadata.KmTypeParameter;
import kotlin.metadata.KmTypeProjection;
import kotlin.metadata.KmValueParameter;
import kotlin.metadata.KmVariance;
import kotlin.metadata.KmVersionRequirement;
import kotlin.metadata.jvm.JvmExtensionsKt;
import kotlin.metadata.jvm.JvmFieldSignature;
import kotlin.metadata.jvm.JvmMethodSignature;
import kotlin.metadata.jvm.internal.JvmExtensionNodesKt;

/**
 * Reads a class that kotlin-metadata-jvm decoded into the metadata model, through the model's own
 * visit methods: each element is handed to the visitor that the model returns for it, and a part
 * is skipped where that visitor is null. JVM extension data goes to the extension visitors.
 */
public final class MetadataReader {
    private MetadataReader() {}

    public static ClassModel read(KmClass kmClass) {
        ClassModel model = new ClassModel();
        // Sets the flags and name first, before any member is visited.
        model.setModifiers(kmClass.getFlags$kotlin_metadata(), kmClass.getName());
        for (KmTypeParameter parameter : kmClass.getTypeParameters()) {
            readTypeParameter(parameter, model.addField(parameter.getFlags$kotlin_metadata(), parameter.getName(), parameter.getId(), variance(parameter.getVariance())));
        }
        for (KmType supertype : kmClass.getSupertypes()) {
            readType(supertype, model.addMethod(supertype.getFlags$kotlin_metadata()));
        }
        for (KmFunction function : kmClass.getFunctions()) {
            readFunction(function, model.visitAnnotation(function.getFlags$kotlin_metadata(), function.getName()));
        }
        for (KmProperty property : kmClass.getProperties()) {
            // Hands a property's visitor the property's flags plus the getter's and setter's, with
            // 0 standing for a missing setter.
            readProperty(property, model.visitInnerClass(property.getFlags$kotlin_metadata(), property.getName(),
                    property.getGetter().getFlags$kotlin_metadata(), setterFlags(property)));
        }
        for (KmTypeAlias alias : kmClass.getTypeAliases()) {
            readTypeAlias(alias, model.visitException(alias.getFlags$kotlin_metadata(), alias.getName()));
        }
        for (KmConstructor constructor : kmClass.getConstructors()) {
            readConstructor(constructor, model.addAttribute(constructor.getFlags$kotlin_metadata()));
        }
        // Visits optional parts, such as the companion object and the inline-class property and
        // type, only when they are present.
        if (kmClass.getCompanionObject() != null) {
            model.setSourceFile(kmClass.getCompanionObject());
        }
        // Passes nested class, enum entry and sealed subclass names to the model as plain strings,
        // one call each.
        kmClass.getNestedClasses().forEach(model::addNestMember);
        kmClass.getEnumEntries().forEach(model::addPermittedSubclass);
        kmClass.getSealedSubclasses().forEach(model::addInterface);
        if (kmClass.getInlineClassUnderlyingPropertyName() != null) {
            model.setSignature(kmClass.getInlineClassUnderlyingPropertyName());
        }
        if (kmClass.getInlineClassUnderlyingType() != null) {
            readType(kmClass.getInlineClassUnderlyingType(), model.createEnclosingMethod(kmClass.getInlineClassUnderlyingType().getFlags$kotlin_metadata()));
        }
        // Asks model::addRecordComponent for a fresh visitor for each version requirement.
        readVersionRequirements(kmClass.getVersionRequirements(), model::addRecordComponent);
        Visitable extension = model.findTypeParameter(AbstractNode.TYPE);
        // Runs the JVM extension part only when the model hands back an AbstractNode for that key;
        // null or any other kind skips it.
        if (extension instanceof AbstractNode) {
            AbstractNode jvm = (AbstractNode) extension;
            if (JvmExtensionsKt.getAnonymousObjectOriginName(kmClass) != null) {
                jvm.setName(JvmExtensionsKt.getAnonymousObjectOriginName(kmClass));
            }
            for (KmProperty property : JvmExtensionsKt.getLocalDelegatedProperties(kmClass)) {
                readProperty(property, jvm.declare(property.getFlags$kotlin_metadata(), property.getName(),
                        property.getGetter().getFlags$kotlin_metadata(), setterFlags(property)));
            }
            if (JvmExtensionsKt.getModuleName(kmClass) != null) {
                jvm.writeName(JvmExtensionsKt.getModuleName(kmClass));
            }
            // Always passes the JVM flags, even when the other extension fields were absent.
            jvm.setPosition(JvmExtensionNodesKt.getJvm(kmClass).getJvmFlags());
        }
        return model;
    }

    /** A package's functions, properties and type aliases, and what the JVM extension records of it. */
    public static Hooks read(KmPackage kmPackage) {
        // Follows the same order as for a class: functions, properties, then type aliases, with
        // the JVM extension last.
        Hooks hooks = new Hooks();
        for (KmFunction function : kmPackage.getFunctions()) {
            readFunction(function, hooks.visitAnnotation(function.getFlags$kotlin_metadata(), function.getName()));
        }
        for (KmProperty property : kmPackage.getProperties()) {
            readProperty(property, hooks.visitInnerClass(property.getFlags$kotlin_metadata(), property.getName(),
                    property.getGetter().getFlags$kotlin_metadata(), setterFlags(property)));
        }
        for (KmTypeAlias alias : kmPackage.getTypeAliases()) {
            readTypeAlias(alias, hooks.visitException(alias.getFlags$kotlin_metadata(), alias.getName()));
        }
        PackageKind jvm = hooks.get(PackageKind.TYPE);
        // Skips the extension part when Hooks has no PackageKind for the key, so finish runs only
        // when the extension exists.
        if (jvm != null) {
            for (KmProperty property : JvmExtensionsKt.getLocalDelegatedProperties(kmPackage)) {
                readProperty(property, jvm.addFunction(property.getFlags$kotlin_metadata(), property.getName(),
                        property.getGetter().getFlags$kotlin_metadata(), setterFlags(property)));
            }
            if (JvmExtensionsKt.getModuleName(kmPackage) != null) {
                jvm.setModuleName(JvmExtensionsKt.getModuleName(kmPackage));
            }
            jvm.finish();
        }
        return hooks;
    }

    static int setterFlags(KmProperty property) {
        // Gives 0 when there is no setter, which is the value the visitors receive in that case.
        return property.getSetter() == null ? 0 : property.getSetter().getFlags$kotlin_metadata();
    }

    static Variance variance(KmVariance variance) {
        // Maps by constant name, so Variance must define IN, OUT and INVARIANT; a missing name
        // makes valueOf throw IllegalArgumentException.
        return Variance.valueOf(variance.name());
    }

    static void readTypeParameter(KmTypeParameter parameter, Scope3 visitor) {
        if (visitor == null) {
            return;
        }
        for (KmType bound : parameter.getUpperBounds()) {
            readType(bound, visitor.findFrame(bound.getFlags$kotlin_metadata()));
        }
        // Reads the parameter's annotations from the JVM extension and visits them on the
        // EnumEntryKind visitor, each converted through AnnotationConverter.
        if (visitor.lookup(EnumEntryKind.TYPE) instanceof EnumEntryKind jvm) {
            AnnotationConverter.toModel(JvmExtensionsKt.getAnnotations(parameter)).forEach(jvm::visitAnnotation);
            jvm.visitEnd();
        }
        // Calls close last, after the bounds and the extension.
        visitor.close();
    }

    static void readType(KmType type, DelegatingTypeVisitor visitor) {
        if (visitor == null) {
            return;
        }
        KmClassifier classifier = type.getClassifier();
        // Handles the three classifier kinds: a class and a type alias are passed by name, while a
        // type parameter is passed by its id.
        if (classifier instanceof KmClassifier.Class) {
            visitor.visitName(((KmClassifier.Class) classifier).getName());
        } else if (classifier instanceof KmClassifier.TypeAlias) {
            visitor.visitSignature(((KmClassifier.TypeAlias) classifier).getName());
        } else {
            visitor.visitFlags(((KmClassifier.TypeParameter) classifier).getId());
        }
        for (KmTypeProjection argument : type.getArguments()) {
            // A projection with no type is a star projection, reported through visitNull instead
            // of a nested read.
            if (argument.getType() == null) {
                visitor.visitNull();
            } else {
                // Reads each argument's type recursively into its own child visitor, together with
                // the projection's variance.
                readType(argument.getType(), visitor.visitTypeArgument(argument.getType().getFlags$kotlin_metadata(), variance(argument.getVariance())));
            }
        }
        if (type.getAbbreviatedType() != null) {
            readType(type.getAbbreviatedType(), visitor.visitArray(type.getAbbreviatedType().getFlags$kotlin_metadata()));
        }
        if (type.getOuterType() != null) {
            readType(type.getOuterType(), visitor.visitWildcard(type.getOuterType().getFlags$kotlin_metadata()));
        }
        // For a flexible type, passes the upper bound's flags and the flexibility id to visitInner
        // before the bound itself is read.
        if (type.getFlexibleTypeUpperBound() != null) {
            KmType bound = type.getFlexibleTypeUpperBound().getType();
            readType(bound, visitor.visitInner(bound.getFlags$kotlin_metadata(), type.getFlexibleTypeUpperBound().getTypeFlexibilityId()));
        }
        // Reads the JVM extras here: the raw-type flag and then the type annotations.
        if (visitor.visitType(TypeExtensionVisitor.TYPE) instanceof TypeExtensionVisitor jvm) {
            jvm.setFlag(JvmExtensionsKt.isRaw(type));
            AnnotationConverter.toModel(JvmExtensionsKt.getAnnotations(type)).forEach(jvm::visitAnnotation);
            jvm.visitEnd();
        }
        // Calls visitEnd as the last call for the type, after every nested part.
        visitor.visitEnd();
    }

    static void readValueParameter(KmValueParameter parameter, TypeContext visitor) {
        if (visitor == null) {
            return;
        }
        readType(parameter.getType(), visitor.newLowerBound(parameter.getType().getFlags$kotlin_metadata()));
        // Reads a second type only for a vararg parameter, whose element type goes to
        // newUpperBound.
        if (parameter.getVarargElementType() != null) {
            readType(parameter.getVarargElementType(), visitor.newUpperBound(parameter.getVarargElementType().getFlags$kotlin_metadata()));
        }
        visitor.close();
    }

    static void readVersionRequirements(List<KmVersionRequirement> requirements, java.util.function.Supplier<ExceptionEntry> visitors) {
        // Asks the supplier once per requirement, so each one gets a fresh visitor, and a null
        // visitor skips only that requirement.
        for (KmVersionRequirement requirement : requirements) {
            ExceptionEntry visitor = visitors.get();
            if (visitor != null) {
                // Sends kind and level as enum ordinals, so these ints follow the library's
                // constant order.
                visitor.visit(requirement.kind.ordinal(), requirement.level.ordinal(), requirement.getErrorCode(), requirement.getMessage());
                visitor.visitVersion(requirement.version.getMajor(), requirement.version.getMinor(), requirement.version.getPatch());
                visitor.visitEnd();
            }
        }
    }

    static void readFunction(KmFunction function, ElementVisitor visitor) {
        if (visitor == null) {
            return;
        }
        // Visits in this order: type parameters, receiver, value parameters, return type, version
        // requirements, contract, then the JVM extension.
        for (KmTypeParameter parameter : function.getTypeParameters()) {
            readTypeParameter(parameter, visitor.visitField(parameter.getFlags$kotlin_metadata(), parameter.getName(), parameter.getId(), variance(parameter.getVariance())));
        }
        if (function.getReceiverParameterType() != null) {
            readType(function.getReceiverParameterType(), visitor.visitFieldType(function.getReceiverParameterType().getFlags$kotlin_metadata()));
        }
        for (KmValueParameter parameter : function.getValueParameters()) {
            readValueParameter(parameter, visitor.visitMethod(parameter.getFlags$kotlin_metadata(), parameter.getName()));
        }
        readType(function.getReturnType(), visitor.visitReturnType(function.getReturnType().getFlags$kotlin_metadata()));
        readVersionRequirements(function.getVersionRequirements(), visitor::visitException);
        // A function without a contract makes no visitSignature call.
        if (function.getContract() != null) {
            readContract(function.getContract(), visitor.visitSignature());
        }
        if (visitor.visitConstant(FieldKind.TYPE) instanceof FieldKind jvm) {
            // A missing JVM signature becomes a null key through key.
            jvm.setMethod(key(JvmExtensionsKt.getSignature(function)));
            if (JvmExtensionsKt.getLambdaClassOriginName(function) != null) {
                jvm.setOriginName(JvmExtensionsKt.getLambdaClassOriginName(function));
            }
            jvm.finish();
        }
        visitor.visitEnd();
    }

    static void readContract(KmContract contract, SignatureWriter visitor) {
        if (visitor == null) {
            return;
        }
        for (KmEffect effect : contract.getEffects()) {
            // Maps the effect type and the invocation kind by constant name; an effect with no
            // invocation kind passes null.
            Annotator effectVisitor = visitor.lookup(ReturnContract.valueOf(effect.getType().name()),
                    effect.getInvocationKind() == null ? null : Multiplicity.valueOf(effect.getInvocationKind().name()));
            // A null effect visitor skips that effect but not the ones after it.
            if (effectVisitor != null) {
                for (KmEffectExpression argument : effect.getConstructorArguments()) {
                    // Constructor arguments go to asNotNull and the conclusion to asNullable;
                    // annotate closes the effect after both.
                    readExpression(argument, effectVisitor.asNotNull());
                }
                if (effect.getConclusion() != null) {
                    readExpression(effect.getConclusion(), effectVisitor.asNullable());
                }
                effectVisitor.annotate();
            }
        }
        // Runs finish once, after all effects.
        visitor.finish();
    }

    static void readExpression(KmEffectExpression expression, Step visitor) {
        if (visitor == null) {
            return;
        }
        visitor.visit(expression.getFlags$kotlin_metadata(), expression.getParameterIndex());
        // The constant wrapper is optional; when present, its inner value is passed on unchanged.
        if (expression.getConstantValue() != null) {
            visitor.visitConstantValue(expression.getConstantValue().getValue());
        }
        if (expression.isInstanceType() != null) {
            readType(expression.isInstanceType(), visitor.visitIsInstanceType(expression.isInstanceType().getFlags$kotlin_metadata()));
        }
        // Recurses into the and and or arguments, each of which takes a fresh child visitor from
        // this one.
        expression.getAndArguments().forEach(argument -> readExpression(argument, visitor.visitAndArgument()));
        expression.getOrArguments().forEach(argument -> readExpression(argument, visitor.visitOrArgument()));
        visitor.visitEnd();
    }

    static void readProperty(KmProperty property, ChainedResolver visitor) {
        if (visitor == null) {
            return;
        }
        for (KmTypeParameter parameter : property.getTypeParameters()) {
            readTypeParameter(parameter, visitor.declareTypeParameter(parameter.getFlags$kotlin_metadata(), parameter.getName(), parameter.getId(), variance(parameter.getVariance())));
        }
        if (property.getReceiverParameterType() != null) {
            readType(property.getReceiverParameterType(), visitor.findSlot(property.getReceiverParameterType().getFlags$kotlin_metadata()));
        }
        // Reads a setter parameter, when present, as a value parameter with its own name.
        if (property.getSetterParameter() != null) {
            readValueParameter(property.getSetterParameter(), visitor.findNamedSlot(property.getSetterParameter().getFlags$kotlin_metadata(), property.getSetterParameter().getName()));
        }
        readType(property.getReturnType(), visitor.lookupSlot(property.getReturnType().getFlags$kotlin_metadata()));
        // Draws the version requirement visitors from getScope.
        readVersionRequirements(property.getVersionRequirements(), visitor::getScope);
        if (visitor.findByKind(ChainedListener.LOGGER) instanceof ChainedListener jvm) {
            JvmFieldSignature field = JvmExtensionsKt.getFieldSignature(property);
            // Passes null instead of a Spec for a property with no backing field, and null keys
            // for missing getter or setter signatures.
            jvm.notifyEvent(JvmExtensionNodesKt.getJvm(property).getJvmFlags(), field == null ? null : new Spec(field.getName(), field.getDescriptor()),
                    key(JvmExtensionsKt.getGetterSignature(property)), key(JvmExtensionsKt.getSetterSignature(property)));
            // Sends the delegate and annotations methods next, each null when absent; onStart then
            // ends the extension.
            jvm.onBreak(key(JvmExtensionsKt.getSyntheticMethodForDelegate(property)));
            jvm.onCreate(key(JvmExtensionsKt.getSyntheticMethodForAnnotations(property)));
            jvm.onStart();
        }
        // Calls flush last, after the extension, to close the property.
        visitor.flush();
    }

    static MethodKey key(JvmMethodSignature signature) {
        // Maps null to null, so optional signatures pass through as null keys.
        return signature == null ? null : new MethodKey(signature.getName(), signature.getDescriptor());
    }

    static void readTypeAlias(KmTypeAlias alias, ElementVisitor visitor) {
        if (visitor == null) {
            return;
        }
        for (KmTypeParameter parameter : alias.getTypeParameters()) {
            readTypeParameter(parameter, visitor.visitTypeBound(parameter.getFlags$kotlin_metadata(), parameter.getName(), parameter.getId(), variance(parameter.getVariance())));
        }
        // Sends the underlying type to visitTypeArgument and then the expanded type to
        // visitTypeParameter.
        readType(alias.getUnderlyingType(), visitor.visitTypeArgument(alias.getUnderlyingType().getFlags$kotlin_metadata()));
        readType(alias.getExpandedType(), visitor.visitTypeParameter(alias.getExpandedType().getFlags$kotlin_metadata()));
        // Converts the alias annotations and visits them one at a time.
        AnnotationConverter.toModel(alias.getAnnotations()).forEach(visitor::visitAnnotation);
        readVersionRequirements(alias.getVersionRequirements(), visitor::visitSupertype);
        visitor.visitEnd();
    }

    static void readConstructor(KmConstructor constructor, TypeAliasVisitor visitor) {
        if (visitor == null) {
            return;
        }
        for (KmValueParameter parameter : constructor.getValueParameters()) {
            readValueParameter(parameter, visitor.visitValueParameter(parameter.getFlags$kotlin_metadata(), parameter.getName()));
        }
        readVersionRequirements(constructor.getVersionRequirements(), visitor::visitVersionRequirement);
        // Applies a constructor's JVM signature only through a Tag extension visitor; a missing
        // signature arrives as a null key.
        if (visitor.findVisitor(Tag.TYPE) instanceof Tag jvm) {
            jvm.apply(key(JvmExtensionsKt.getSignature(constructor)));
        }
        visitor.visitEnd();
    }
}
