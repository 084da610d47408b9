/*
 * Collects a class through visitor callbacks into a ClassModel and encodes it, or a Hooks package,
 * as kotlin.Metadata through kotlin-metadata-jvm. Every visit method passes its arguments to the
 * one shared model and returns whatever the model gives back for nested visits, so all visits must
 * finish before write() reads the model. The static converters then walk the collected nodes
 * recursively. toKmClass and toKmPackage fan out to function, property, typeAlias and constructor,
 * which share typeParameter, type, valueParameter, versionRequirements and signature. The casts
 * inside the converters assume each list holds the node type named there, and a mismatch ends the
 * write with a ClassCastException.
 */
package app.metadata;

import java.util.List;

import app.collect.ChainedResolver;
import app.collect.ClassModel;
import app.collect.ContractImpl;
import app.collect.Context3;
import app.collect.DelegatingTypeVisitor;
import app.collect.ElementNode;
import app.collect.ElementVisitor;
import app.collect.ExceptionEntry;
import app.collect.ExceptionInfo;
import app.collect.ExceptionType;
import app.collect.FieldNode;
import app.collect.Hooks;
import app.collect.ActionItem;
import app.collect.AttributeInfo;
import app.collect.ExpressionNode;
import app.collect.InnerClassInfo;
import app.collect.MethodKey;
import app.collect.MutableValue;
import app.collect.ScopeImpl;
import app.collect.Scope3;
import app.collect.StackMapFrame;
import app.collect.TypeAliasVisitor;
import app.collect.TypeNode;
import app.collect.TypeParameter;
import app.collect.TypeRef;
import app.collect.TypedImpl;
import app.collect.ValueInfoImpl;
import app.collect.Variance;
import app.emit.ClassEmitter;
import kotlin.metadata.KmClass;
import kotlin.metadata.KmClassifier;
import kotlin.metadata.KmConstantValue;
import kotlin.metadata.KmConstructor;
import kotlin.metadata.KmContract;
import kotlin.metadata.KmEffect;
import kotlin.metadata.KmEffectExpression;
import kotlin.metadata.KmEffectInvocationKind;
import kotlin.metadata.KmEffectType;
import kotlin.metadata.KmFlexibleTypeUpperBound;
import kotlin.metadata.KmFunction;
import kotlin.metadata.KmPackage;
import kotlin.metadata.KmProperty;
import kotlin.metadata.KmType;
import kotlin.metadata.KmTypeAlias;
import kotlin.metadata.KmTypeParameter;
import kotlin.metadata.KmTypeProjection;
import kotlin.metadata.KmValueParameter;
import kotlin.metadata.KmVariance;
import kotlin.metadata.KmVersion;
import kotlin.metadata.KmVersionRequirement;
import kotlin.metadata.KmVersionRequirementLevel;
import kotlin.metadata.KmVersionRequirementVersionKind;
import kotlin.metadata.jvm.JvmExtensionsKt;
import kotlin.metadata.jvm.JvmFieldSignature;
import kotlin.metadata.jvm.JvmMetadataVersion;
import kotlin.metadata.jvm.JvmMethodSignature;
import kotlin.metadata.jvm.KotlinClassMetadata;
import kotlin.metadata.jvm.internal.JvmExtensionNodesKt;

/**
 * A class visitor that writes what it is handed as a new kotlin.Metadata annotation: the visits
 * fill a model of the class, and write() encodes it through kotlin-metadata-jvm.
 */
public final class MetadataWriter extends ClassEmitter {
    /**
     * The writer's only state: the visit methods fill it and write() reads it. write() never
     * resets it, so a second call encodes the same content again.
     */
    private final ClassModel model = new ClassModel();

    @Override
    public void visit(int flags, String name) {
        model.setModifiers(flags, name);
    }

    @Override
    public Scope3 visitField(int flags, String name, int id, Variance variance) {
        return model.addField(flags, name, id, variance);
    }

    @Override
    public DelegatingTypeVisitor visitMethod(int flags) {
        return model.addMethod(flags);
    }

    @Override
    public ElementVisitor visitAnnotation(int flags, String name) {
        return model.visitAnnotation(flags, name);
    }

    @Override
    public ChainedResolver visitInnerClass(int flags, String name, int getterFlags, int setterFlags) {
        return model.visitInnerClass(flags, name, getterFlags, setterFlags);
    }

    @Override
    public ElementVisitor visitException(int flags, String name) {
        return model.visitException(flags, name);
    }

    @Override
    public TypeAliasVisitor visitAttribute(int flags) {
        return model.addAttribute(flags);
    }

    @Override
    public void visitSourceFile(String name) {
        model.setSourceFile(name);
    }

    @Override
    public void visitNestMember(String name) {
        model.addNestMember(name);
    }

    @Override
    public void visitPermittedSubclass(String name) {
        model.addPermittedSubclass(name);
    }

    @Override
    public void visitInterface(String name) {
        model.addInterface(name);
    }

    @Override
    public void visitSignature(String name) {
        model.setSignature(name);
    }

    @Override
    public DelegatingTypeVisitor visitEnclosingMethod(int flags) {
        return model.createEnclosingMethod(flags);
    }

    @Override
    public ExceptionEntry visitRecordComponent() {
        return model.addRecordComponent();
    }

    @Override
    public TypeRef resolve(Context3 type) {
        return model.findTypeParameter(type);
    }

    /** The class written as kotlin.Metadata at the newest metadata version that the writer supports. */
    public Metadata write() {
        // The model is converted anew on every call and written at the newest stable version the
        // library supports; the last argument 0 sets no extra class flags.
        KotlinClassMetadata.Class written = new KotlinClassMetadata.Class(toKmClass(model), JvmMetadataVersion.LATEST_STABLE_SUPPORTED, 0);
        return Metadata.of(written.write());
    }

    /** A package written as the kotlin.Metadata of a file facade. */
    public static Metadata write(Hooks hooks) {
        // Uses the same encoding as write(), but for a file facade built from the Hooks lists
        // instead of the visited model, so no writer instance is needed.
        return Metadata.of(new KotlinClassMetadata.FileFacade(toKmPackage(hooks), JvmMetadataVersion.LATEST_STABLE_SUPPORTED, 0).write());
    }

    public static KmPackage toKmPackage(Hooks hooks) {
        KmPackage kmPackage = new KmPackage();
        // Functions, properties and type aliases keep the order of the Hooks lists.
        hooks.functions.forEach(function -> kmPackage.getFunctions().add(function(function)));
        hooks.properties.forEach(property -> kmPackage.getProperties().add(property(property)));
        hooks.typeAliases.forEach(alias -> kmPackage.getTypeAliases().add(typeAlias(alias)));
        // Only ScopeImpl extensions are read and other entries are skipped. With several ScopeImpl
        // entries the module name of the last one wins, while all their local delegated properties
        // are appended in order.
        for (Object item : hooks.extensions) {
            if (item instanceof ScopeImpl jvm) {
                // The module name is set here even when null, unlike toKmClass, which skips a null
                // one.
                JvmExtensionsKt.setModuleName(kmPackage, jvm.moduleName);
                jvm.localDelegatedProperties.forEach(property -> JvmExtensionsKt.getLocalDelegatedProperties(kmPackage).add(property(property)));
            }
        }
        return kmPackage;
    }

    static KmClass toKmClass(ClassModel model) {
        KmClass kmClass = new KmClass();
        // setFlags$kotlin_metadata is the JVM name Kotlin gives the library's internal flags
        // setter, which is how Java reaches it; the model's access value goes in as the raw flag
        // bits.
        kmClass.setFlags$kotlin_metadata(model.getAccess());
        kmClass.setName(model.getName());
        // Model lists map to KmClass members by position in this method, not by their names:
        // fields become type parameters, methods supertypes, annotations functions, inner classes
        // properties, exceptions type aliases and attributes constructors. The ClassModel must
        // fill its lists in these roles.
        model.getFields().forEach(parameter -> kmClass.getTypeParameters().add(typeParameter(parameter)));
        model.getMethods().forEach(supertype -> kmClass.getSupertypes().add(type(supertype)));
        // The lists are untyped, so each item is cast to the node its converter takes; an item of
        // another type throws ClassCastException here.
        for (Object item : model.getAnnotations()) {
            kmClass.getFunctions().add(function((ElementNode) item));
        }
        for (Object item : model.getInnerClasses()) {
            kmClass.getProperties().add(property((InnerClassInfo) item));
        }
        for (Object item : model.getExceptions()) {
            kmClass.getTypeAliases().add(typeAlias((ExceptionInfo) item));
        }
        for (Object item : model.getAttributes()) {
            kmClass.getConstructors().add(constructor((AttributeInfo) item));
        }
        // The single values map the same way: the source file becomes the companion object name,
        // nest members the nested classes, permitted subclasses the enum entries, interfaces the
        // sealed subclasses and the signature the inline-class underlying property name.
        kmClass.setCompanionObject(model.getSourceFile());
        kmClass.getNestedClasses().addAll(model.getNestMembers());
        kmClass.getEnumEntries().addAll(model.getPermittedSubclasses());
        kmClass.getSealedSubclasses().addAll(model.getInterfaces());
        kmClass.setInlineClassUnderlyingPropertyName(model.getSignature());
        // The enclosing-method slot is optional and, when present, gives the inline-class
        // underlying type; type() dereferences its argument, so null must not reach it.
        if (model.getEnclosingMethod() != null) {
            kmClass.setInlineClassUnderlyingType(type(model.getEnclosingMethod()));
        }
        // Record components are read as version requirements, so each must be an ExceptionType.
        versionRequirements(model.getRecordComponents(), kmClass.getVersionRequirements());
        // Only ValueInfoImpl entries add JVM data. Origin name and JVM flags are overwritten by
        // each such entry, so the last one wins. The module name is set only when non-null, and
        // local delegated properties accumulate.
        for (Object item : model.typeParameters) {
            if (item instanceof ValueInfoImpl jvm) {
                JvmExtensionsKt.setAnonymousObjectOriginName(kmClass, jvm.originName);
                if (jvm.moduleName != null) {
                    JvmExtensionsKt.setModuleName(kmClass, jvm.moduleName);
                }
                JvmExtensionNodesKt.getJvm(kmClass).setJvmFlags(jvm.jvmFlags);
                jvm.localDelegatedProperties.forEach(property -> JvmExtensionsKt.getLocalDelegatedProperties(kmClass).add(property(property)));
            }
        }
        return kmClass;
    }

    static KmTypeParameter typeParameter(FieldNode parameter) {
        // Variance is matched by enum constant name, so Variance and KmVariance must share names;
        // an unknown name throws IllegalArgumentException.
        KmTypeParameter kmParameter = new KmTypeParameter(parameter.getAccess(), parameter.getName(), parameter.getTypeIndex(),
                KmVariance.valueOf(parameter.getVariance().name()));
        // Bounds are converted recursively and keep their order. The annotations go into the JVM
        // extension list, not the common one.
        parameter.upperBounds.forEach(bound -> kmParameter.getUpperBounds().add(type(bound)));
        AnnotationConverter.toKm(parameter.annotations.value(), JvmExtensionsKt.getAnnotations(kmParameter));
        return kmParameter;
    }

    static KmType type(TypeNode type) {
        // Flags are copied unchanged. Any classifier kind other than CLASS or TYPE_ALIAS is taken
        // as a type parameter referenced by its numeric id, and classifierName is ignored in that
        // case.
        KmType kmType = new KmType(type.flags);
        if (type.classifierKind == TypeNode.ClassifierKind.CLASS) {
            kmType.setClassifier(new KmClassifier.Class(type.classifierName));
        } else if (type.classifierKind == TypeNode.ClassifierKind.TYPE_ALIAS) {
            kmType.setClassifier(new KmClassifier.TypeAlias(type.classifierName));
        } else {
            kmType.setClassifier(new KmClassifier.TypeParameter(type.typeParameterId));
        }
        // Arguments and variances are parallel lists. A null argument becomes a star projection
        // and its variance is not read; otherwise the variance at the same index applies. For
        // arguments [A, null] and variances [v0, v1] the result is [v0 A, *]. A variances list too
        // short for a non-null argument's index throws.
        for (int i = 0; i < type.arguments.size(); i++) {
            TypeNode argument = type.arguments.get(i);
            kmType.getArguments().add(argument == null ? KmTypeProjection.STAR
                    : new KmTypeProjection(KmVariance.valueOf(type.variances.get(i).name()), type(argument)));
        }
        // Abbreviated, outer and flexible-upper-bound types are optional, and each is converted by
        // the same recursion only when set.
        if (type.abbreviatedType != null) {
            kmType.setAbbreviatedType(type(type.abbreviatedType));
        }
        if (type.outerType != null) {
            kmType.setOuterType(type(type.outerType));
        }
        if (type.flexibleUpperBound != null) {
            kmType.setFlexibleTypeUpperBound(new KmFlexibleTypeUpperBound(type(type.flexibleUpperBound), type.flexibilityId));
        }
        // Each TypedImpl extension overwrites the raw flag, so the last one wins, while the
        // annotations from all of them are appended.
        for (Object extension : type.extensions) {
            JvmExtensionsKt.setRaw(kmType, ((TypedImpl) extension).raw);
            AnnotationConverter.toKm(((TypedImpl) extension).annotations, JvmExtensionsKt.getAnnotations(kmType));
        }
        return kmType;
    }

    static KmValueParameter valueParameter(TypeParameter parameter) {
        // The lower bound is the parameter's type and must be set, because type() dereferences it.
        // A non-null upper bound marks a vararg and supplies its element type.
        KmValueParameter kmParameter = new KmValueParameter(parameter.getIndex(), parameter.getName());
        kmParameter.setType(type(parameter.getLowerBound()));
        if (parameter.getUpperBound() != null) {
            kmParameter.setVarargElementType(type(parameter.getUpperBound()));
        }
        return kmParameter;
    }

    static void versionRequirements(List<?> requirements, List<KmVersionRequirement> to) {
        // kind and level are ordinals into the library enums in declaration order, so a level of 1
        // selects the second KmVersionRequirementLevel constant; a value out of range throws
        // ArrayIndexOutOfBoundsException. Requirements are appended, so entries already in the
        // target list stay.
        for (Object item : requirements) {
            ExceptionType requirement = (ExceptionType) item;
            KmVersionRequirement kmRequirement = new KmVersionRequirement();
            kmRequirement.kind = KmVersionRequirementVersionKind.values()[requirement.kind];
            kmRequirement.level = KmVersionRequirementLevel.values()[requirement.level];
            kmRequirement.setErrorCode(requirement.errorCode);
            kmRequirement.setMessage(requirement.message);
            kmRequirement.version = new KmVersion(requirement.major, requirement.minor, requirement.patch);
            to.add(kmRequirement);
        }
    }

    static JvmMethodSignature signature(MethodKey key) {
        // A missing key means no JVM signature, and the library's signature setters take null for
        // that.
        return key == null ? null : new JvmMethodSignature(key.getName(), key.getDesc());
    }

    static KmFunction function(ElementNode function) {
        // getModifiers supplies the flags. getFields become the type parameters, getFieldType the
        // optional receiver and getMethods the value parameters, each in list order.
        KmFunction kmFunction = new KmFunction(function.getModifiers(), function.getName());
        function.getFields().forEach(parameter -> kmFunction.getTypeParameters().add(typeParameter(parameter)));
        if (function.getFieldType() != null) {
            kmFunction.setReceiverParameterType(type(function.getFieldType()));
        }
        function.getMethods().forEach(parameter -> kmFunction.getValueParameters().add(valueParameter(parameter)));
        // A return type is required, because type() throws NullPointerException on null.
        kmFunction.setReturnType(type(function.getReturnType()));
        versionRequirements(function.getExceptions(), kmFunction.getVersionRequirements());
        // A contract is attached only when signature is set; an empty item list still yields an
        // empty contract rather than none.
        if (function.signature != null) {
            KmContract contract = new KmContract();
            for (ActionItem effect : function.signature.getItems()) {
                // Effect type and invocation kind are matched by constant name, and a null context
                // leaves the invocation kind unset.
                KmEffect kmEffect = new KmEffect(KmEffectType.valueOf(effect.type.name()),
                        effect.context == null ? null : KmEffectInvocationKind.valueOf(effect.context.name()));
                effect.constructorArguments.forEach(argument -> kmEffect.getConstructorArguments().add(expression(argument)));
                // The conclusion is optional, while constructor arguments are always copied in
                // their order.
                kmEffect.setConclusion(effect.conclusion == null ? null : expression(effect.conclusion));
                contract.getEffects().add(kmEffect);
            }
            kmFunction.setContract(contract);
        }
        // Each ContractImpl overwrites the JVM signature and the lambda origin name, so only the
        // last entry counts; a null signature key clears the signature.
        for (Object item : function.constants) {
            ContractImpl jvm = (ContractImpl) item;
            JvmExtensionsKt.setSignature(kmFunction, signature(jvm.signature));
            JvmExtensionsKt.setLambdaClassOriginName(kmFunction, jvm.originName);
        }
        return kmFunction;
    }

    static KmEffectExpression expression(ExpressionNode expression) {
        KmEffectExpression kmExpression = new KmEffectExpression();
        // Flags go through the mangled setter of the library's internal flags property, as in
        // toKmClass.
        kmExpression.setFlags$kotlin_metadata(expression.flags);
        kmExpression.setParameterIndex(expression.parameterIndex);
        // hasConstant separates "no constant" from a null constant: when hasConstant is true and
        // constant is null, the expression still gets a KmConstantValue holding null.
        if (expression.hasConstant) {
            kmExpression.setConstantValue(new KmConstantValue(expression.constant));
        }
        if (expression.instanceType != null) {
            kmExpression.setInstanceType(type(expression.instanceType));
        }
        // And-arguments and or-arguments recurse into this method, so nested expressions of any
        // depth are copied in order.
        expression.andArguments.forEach(argument -> kmExpression.getAndArguments().add(expression(argument)));
        expression.orArguments.forEach(argument -> kmExpression.getOrArguments().add(expression(argument)));
        return kmExpression;
    }

    static KmProperty property(InnerClassInfo property) {
        // Getter and setter flags go to the constructor alongside the property flags. The return
        // type must be set, because type() throws on null.
        KmProperty kmProperty = new KmProperty(property.getAccess(), property.getName(), property.getGetterFlags(), property.getSetterFlags());
        property.typeParameters.forEach(parameter -> kmProperty.getTypeParameters().add(typeParameter(parameter)));
        if (property.receiverType != null) {
            kmProperty.setReceiverParameterType(type(property.receiverType));
        }
        // The setter parameter goes through valueParameter, so its lower bound must be set.
        if (property.setterParameter != null) {
            kmProperty.setSetterParameter(valueParameter(property.setterParameter));
        }
        kmProperty.setReturnType(type(property.getReturnType()));
        versionRequirements(property.versionRequirements, kmProperty.getVersionRequirements());
        // Each StackMapFrame entry supplies JVM data under these accessors: locals give the
        // backing field, stack-before the getter, stack-after the setter, stack-top the
        // annotations method, stack-push the delegate method and max-locals the JVM flags. Later
        // entries overwrite earlier ones.
        for (Object item : property.extensions) {
            StackMapFrame jvm = (StackMapFrame) item;
            // Only the field signature is guarded. The method signatures are set on every entry,
            // and a null one clears the signature.
            if (jvm.getLocals() != null) {
                JvmExtensionsKt.setFieldSignature(kmProperty, new JvmFieldSignature(jvm.getLocals().getName(), jvm.getLocals().getDesc()));
            }
            JvmExtensionsKt.setGetterSignature(kmProperty, signature(jvm.getStackBefore()));
            JvmExtensionsKt.setSetterSignature(kmProperty, signature(jvm.getStackAfter()));
            JvmExtensionsKt.setSyntheticMethodForAnnotations(kmProperty, signature(jvm.getStackTop()));
            JvmExtensionsKt.setSyntheticMethodForDelegate(kmProperty, signature(jvm.getStackPush()));
            JvmExtensionNodesKt.getJvm(kmProperty).setJvmFlags(jvm.getMaxLocals());
        }
        return kmProperty;
    }

    static KmTypeAlias typeAlias(ExceptionInfo alias) {
        // Both the underlying and the expanded type must be set. Annotations here go into the
        // common list, not a JVM extension.
        KmTypeAlias kmAlias = new KmTypeAlias(alias.getFlags(), alias.getName());
        alias.typeParameters.forEach(parameter -> kmAlias.getTypeParameters().add(typeParameter(parameter)));
        kmAlias.setUnderlyingType(type(alias.underlyingType));
        kmAlias.setExpandedType(type(alias.expandedType));
        AnnotationConverter.toKm(alias.annotations, kmAlias.getAnnotations());
        versionRequirements(alias.versionRequirements, kmAlias.getVersionRequirements());
        return kmAlias;
    }

    static KmConstructor constructor(AttributeInfo constructor) {
        // getData supplies the constructor flags.
        KmConstructor kmConstructor = new KmConstructor(constructor.getData());
        constructor.valueParameters.forEach(parameter -> kmConstructor.getValueParameters().add(valueParameter(parameter)));
        versionRequirements(constructor.versionRequirements, kmConstructor.getVersionRequirements());
        // Each MutableValue entry overwrites the signature, so the last one wins.
        for (Object item : constructor.extensions) {
            JvmExtensionsKt.setSignature(kmConstructor, signature(((MutableValue) item).getValue()));
        }
        return kmConstructor;
    }
}
