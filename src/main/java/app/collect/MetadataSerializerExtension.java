/*
 * Copies JVM-specific metadata extensions out of protobuf-style messages into visitor extensions,
 * and creates those visitor extensions on request. Each serialize method asks its visitor for an
 * extension of one kind constant and returns quietly when nothing of the expected type comes back.
 * Otherwise it copies signatures, names, flags and annotations from the message, turning
 * string-table indexes into strings through the ExtensionContext. It then ends with a closing call
 * such as onStart, finish, visitEnd or notifyParents. Most create methods are factories keyed on
 * the same kind constants: they build an extension only when the requested type equals their
 * constant and return null otherwise, while a few return null whatever they are given.
 */
package app.collect;

import java.util.List;
import app.emit.ClassEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class MetadataSerializerExtension implements MetadataExtension {
    // Builds a signature message whose name and descriptor are indexes into the string table of the context
    public static final Duration2 buildSignature(MetadataSerializerExtension extension, MemberSignature signature,
            SerializerContext c) {
        // The name index goes into the seconds field and the descriptor index into nanos, and
        // serializeFunctionInfo reads them back the same way through getSeconds and getNanos. For
        // example, name at index 3 and descriptor at index 7 give seconds 3 and nanos 7.
        Duration2Builder builder = Duration2.newBuilder();
        builder.setSeconds(c.getIndex(signature.getName()));
        builder.setNanos(c.getIndex(signature.getDesc()));
        Duration2 result = builder.build();
        // A message that reports itself uninitialized is rejected with InvalidMessageException
        // instead of being returned half-filled.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public void serializeFunctionInfo(ChainedResolver v, FieldOptions proto, ExtensionContext c) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // The instanceof test below also turns a null lookup result into the early return, so the
        // method does nothing when the visitor has no extension of the LOGGER kind.
        TreeVisitor extension = v.findByKind(ChainedListener.LOGGER);
        ChainedListener listener = null;
        if (extension instanceof ChainedListener) {
            listener = (ChainedListener) extension;
        }
        if (listener == null) {
            return;
        }
        // The signature is resolved through the context's name resolver and type table, and a null
        // result is passed on to notifyEvent as null rather than stopping the method.
        Spec jvmFunctionSignature = Signatures.propertySignature(proto, c.getNameResolver(), c.getTypeTable());
        Packed propertySignature = MetadataProto.propertySignature;
        Intrinsics.checkNotNullExpressionValue(propertySignature, "propertySignature");
        // The property info extension is optional. When it is absent, the getter, setter, field
        // and synthetic-method signatures below all become null. When it is present, each part is
        // used only if its has-method reports it.
        PropertyInfo extension2 = (PropertyInfo) ProtoExtensions.getExtension(proto, propertySignature);
        Duration2 jvmPropertyGetterSignature = (extension2 != null && extension2.hasGetter()) ? extension2.getGetter() : null;
        Duration2 jvmPropertySetterSignature = (extension2 != null && extension2.hasSetter()) ? extension2.getSetter() : null;
        MethodKey jvmMethodSignature = null;

        // Unlike the optional parts, the flags extension must be present: a null value fails the
        // not-null check, and the value is then unboxed as a Number.
        Object extension3 = proto.getExtension(MetadataProto.flags);
        Intrinsics.checkNotNullExpressionValue(extension3, "proto.getExtension(JvmProtoBuf.flags)");
        // Each index pair is resolved through the string table. For example, a getter with seconds
        // 3 and nanos 7 becomes MethodKey(c.getString(3), c.getString(7)), and the function
        // signature is copied into a new Spec.
        listener.notifyEvent(((Number) extension3).intValue(), jvmFunctionSignature == null ? null : new Spec(jvmFunctionSignature.getName(), jvmFunctionSignature.getDesc()), jvmPropertyGetterSignature == null ? null : new MethodKey(c.getString(jvmPropertyGetterSignature.getSeconds()), c.getString(jvmPropertyGetterSignature.getNanos())), jvmPropertySetterSignature == null ? null : new MethodKey(c.getString(jvmPropertySetterSignature.getSeconds()), c.getString(jvmPropertySetterSignature.getNanos())));


        Duration2 jvmPropertyFieldSignature = (extension2 != null && extension2.hasField()) ? extension2.getField() : null;
        // The backing-field signature is reported separately after notifyEvent, as null when the
        // property info or its field part is missing.
        listener.onBreak(jvmPropertyFieldSignature == null ? null : new MethodKey(c.getString(jvmPropertyFieldSignature.getSeconds()), c.getString(jvmPropertyFieldSignature.getNanos())));

        Duration2 jvmPropertySyntheticMethodSignature = (extension2 != null && extension2.hasSyntheticMethod()) ? extension2.getSyntheticMethod() : null;
        // Without a synthetic-method part this passes jvmMethodSignature, which is still null at
        // this point.
        listener.onCreate(jvmPropertySyntheticMethodSignature == null ? jvmMethodSignature : new MethodKey(c.getString(jvmPropertySyntheticMethodSignature.getSeconds()), c.getString(jvmPropertySyntheticMethodSignature.getNanos())));

        // onStart comes last, after every signature has been delivered to the listener.
        listener.onStart();
    }

    @Override
    public void serializeTypeAliasInfo(TypeAliasVisitor v, Name proto, ExtensionContext c) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        Tag typeAliasKind;
        // Only a Tag result is used. Any other type, or null, leaves nothing to write, and the
        // method returns before computing a signature.
        final Visitable extension = v.findVisitor(Tag.TYPE);
        if (extension instanceof Tag) {
            typeAliasKind = (Tag) extension;
        } else {
            typeAliasKind = null;
        }
        Tag typeAliasVisitorExtension = typeAliasKind;
        if (typeAliasVisitorExtension == null) {
            return;
        }
        // The signature is taken from the type table and name resolver, then copied into a fresh
        // MethodKey. It is passed as null when it cannot be resolved.
        MethodKey jvmPropertySignature = Signatures.typeAliasSignature(proto, c.getNameResolver(), c.getTypeTable());
        typeAliasVisitorExtension.apply((jvmPropertySignature == null) ? null : new MethodKey(jvmPropertySignature.getName(), jvmPropertySignature.getDesc()));
    }

    @Override
    public void serializeEnumEntries(Scope3 v, OptionsMessage proto, ExtensionContext c) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        EnumEntryKind enumEntryVisitorExtension;
        final Visitable extension = v.lookup(EnumEntryKind.TYPE);
        if (extension instanceof EnumEntryKind) {
            enumEntryVisitorExtension = (EnumEntryKind) extension;
        } else {
            enumEntryVisitorExtension = null;
        }
        EnumEntryKind entryKind = enumEntryVisitorExtension;
        if (entryKind == null) {
            return;
        }
        // Annotations are serialized one by one in list order with the name resolver. visitEnd
        // below is called once even when the list is empty.
        for (MessageNode annotation : (List<MessageNode>) proto.getExtension(MetadataProto.enumEntryAnnotation)) {
            Intrinsics.checkNotNullExpressionValue(annotation, "annotation");
            entryKind.visitAnnotation(AnnotationSerializer.serialize(annotation, c.getNameResolver()));
        }
        entryKind.visitEnd();
    }

    @Override
    public void serializePackageInfo(AbstractContainer v, WireMessage2 proto, ExtensionContext c) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        PackageKind typeAliasVisitorExtension;
        final Extension extension = v.resolveExtension(PackageKind.TYPE);
        if (extension instanceof PackageKind) {
            typeAliasVisitorExtension = (PackageKind) extension;
        } else {
            typeAliasVisitorExtension = null;
        }
        PackageKind extension2 = typeAliasVisitorExtension;
        if (extension2 == null) {
            return;
        }
        for (FieldOptions function : (List<FieldOptions>) proto.getExtension(MetadataProto.functions)) {
            // The function name is read from the string table at the index held in the start
            // offset. A null result means the extension wants no details for that function, so
            // writing is skipped for it alone.
            ChainedResolver serializeFunction = extension2.addFunction(function.getMinVersion(), c.getString(function.getStartOffset()), FunctionFlags.getFlags(function), FunctionFlags.getVisibility(function));
            if (serializeFunction != null) {
                FunctionFlags.writeFunction(serializeFunction, function, c);
            }
        }
        Packed packageModuleName = MetadataProto.packageModuleName;
        Intrinsics.checkNotNullExpressionValue(packageModuleName, "packageModuleName");
        Integer jvmPropertyGetterSignature = (Integer) ProtoExtensions.getExtension(proto, packageModuleName);
        // A missing module-name extension falls back to the literal "main". Otherwise the stored
        // index is resolved through the string table.
        extension2.setModuleName(jvmPropertyGetterSignature == null ? "main" : c.getString(jvmPropertyGetterSignature.intValue()));
        // finish is called only after all functions and the module name have been passed on.
        extension2.finish();
    }

    @Override
    public void serializeClassInfo(ClassEmitter v, OptionsMessage2 proto, ExtensionContext c) {
            AbstractNode abstractNode;
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
            final TypeRef extension = v.resolve(AbstractNode.TYPE);
            if (extension instanceof AbstractNode) {
                abstractNode = (AbstractNode) extension;
            } else {
                abstractNode = null;
            }
            AbstractNode classVisitorExtension = abstractNode;
        if (classVisitorExtension == null) {
                return;
            }
            Packed anonymousObjectOriginName = MetadataProto.anonymousObjectOriginName;
            Intrinsics.checkNotNullExpressionValue(anonymousObjectOriginName, "anonymousObjectOriginName");
            // The anonymous-object origin name is optional, and setName is called only when an
            // index is stored.
            Integer jvmClassFlags = (Integer) ProtoExtensions.getExtension(proto, anonymousObjectOriginName);
            if (jvmClassFlags != null) {
            classVisitorExtension.setName(c.getString(jvmClassFlags.intValue()));
            }
        for (FieldOptions constructor : (List<FieldOptions>) proto.getExtension(MetadataProto.constructors)) {
            // Constructors go through the same declare-then-write steps as package functions, with
            // a null result skipping that constructor.
            ChainedResolver serializeFunction = classVisitorExtension.declare(constructor.getMinVersion(), c.getString(constructor.getStartOffset()), FunctionFlags.getFlags(constructor), FunctionFlags.getVisibility(constructor));
            if (serializeFunction != null) {
                FunctionFlags.writeFunction(serializeFunction, constructor, c);
            }
        }
            Packed classModuleName = MetadataProto.classModuleName;
        Intrinsics.checkNotNullExpressionValue(classModuleName, "classModuleName");
        Integer jvmPropertyGetterSignature = (Integer) ProtoExtensions.getExtension(proto, classModuleName);
            // The same "main" fallback applies here when no class module name is stored.
            classVisitorExtension.writeName(jvmPropertyGetterSignature == null ? "main" : c.getString(jvmPropertyGetterSignature.intValue()));
            Packed jvmClassFlags2 = MetadataProto.jvmClassFlags;
        Intrinsics.checkNotNullExpressionValue(jvmClassFlags2, "jvmClassFlags");
        // The JVM class flags are optional, and setPosition receives them only when present.
        Integer num = (Integer) ProtoExtensions.getExtension(proto, jvmClassFlags2);
        if (num != null) {
            classVisitorExtension.setPosition(num.intValue());
        }
        // notifyParents closes the class after the origin name, constructors, module name and
        // flags.
        classVisitorExtension.notifyParents();
    }

    @Override
    public void serializeVersionInfo(ElementVisitor v, Hint proto, ExtensionContext c) {
        // Nothing is written for version info: the method only enforces non-null arguments.
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
    }

    @Override
    public void serializeModuleInfo(TypeContext v, ConfigMessage proto, ExtensionContext c) {
        // Like version info, module info only has its arguments checked and writes nothing.
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
    }

    @Override
    public void serializeClassAnnotations(DelegatingTypeVisitor v, Meta proto, ExtensionContext c) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
            TypeExtensionVisitor annotationVisitor;
        final Handle handle = v.visitType(TypeExtensionVisitor.TYPE);
            if (handle instanceof TypeExtensionVisitor) {
                annotationVisitor = (TypeExtensionVisitor) handle;
            } else {
                annotationVisitor = null;
            }
            TypeExtensionVisitor annotationVisitorExtension = annotationVisitor;
        if (annotationVisitorExtension == null) {
            return;
        }
        // The raw flag must be present. It is unboxed and set before any type annotation is
        // visited.
        Object extension = proto.getExtension(MetadataProto.isRaw);
        Intrinsics.checkNotNullExpressionValue(extension, "proto.getExtension(JvmProtoBuf.isRaw)");
            annotationVisitorExtension.setFlag(((Boolean) extension).booleanValue());
        for (MessageNode functionAnnotation : (List<MessageNode>) proto.getExtension(MetadataProto.typeAnnotation)) {
                Intrinsics.checkNotNullExpressionValue(functionAnnotation, "annotation");
                annotationVisitorExtension.visitAnnotation(AnnotationSerializer.serialize(functionAnnotation, c.getNameResolver()));
        }
            // visitEnd runs once after the loop, including when the message has no type
            // annotations.
            annotationVisitorExtension.visitEnd();
    }

    @Override
    public void serializeMethodInfo(ElementVisitor v, RecordMessage2 proto, ExtensionContext c) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        FieldKind functionVisitorExtension = null;
        MethodKey methodSignature;
        // When the visitor offers nothing of the FieldKind type, the method returns without
        // resolving a method signature.
        final TreeVisitor extension = v.visitConstant(FieldKind.TYPE);
        if (extension instanceof FieldKind) {
            functionVisitorExtension = (FieldKind) extension;
        }
        FieldKind fieldVisitor = functionVisitorExtension;
        if (fieldVisitor == null) {
            return;
        }
        methodSignature = Signatures.methodSignature(proto, c.getNameResolver(), c.getTypeTable());
        // The resolved signature is copied into a fresh MethodKey, or null is passed when it
        // cannot be resolved.
        fieldVisitor.setMethod(methodSignature == null ? null : new MethodKey(methodSignature.getName(), methodSignature.getDesc()));
            Packed lambdaClassOriginName = MetadataProto.lambdaClassOriginName;
        Intrinsics.checkNotNullExpressionValue(lambdaClassOriginName, "lambdaClassOriginName");
        Integer extension2 = (Integer) ProtoExtensions.getExtension(proto, lambdaClassOriginName);
        if (extension2 != null) {
            // The lambda class origin name is optional and forwarded only when an index is stored.
            fieldVisitor.setOriginName(c.getString(extension2.intValue()));
        }
        // finish runs last, whether or not an origin name was present.
        fieldVisitor.finish();
    }

    @Override
    public TreeVisitor createPropertyGetterInfo(Context3 type, AliasSource proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on FieldKind.TYPE, the same constant serializeMethodInfo looks up. Any other type
        // gets null.
        if (Intrinsics.areEqual(type, FieldKind.TYPE)) {
            return new FunctionHolder(proto, this, c);
        }
        return null;
    }

    @Override
    public TreeVisitor createLambdaExtension(Context3 type, NoteSource proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on ChainedListener.LOGGER, the kind serializeFunctionInfo asks for. The new
        // extension receives this serializer and the context.
        if (Intrinsics.areEqual(type, ChainedListener.LOGGER)) {
            return new LambdaInfo(this, c, proto);
        }
        return null;
    }

    @Override
    public Handle createAnonymousObjectExtension(Context3 type, MutableFlags proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on TypeExtensionVisitor.TYPE, the kind serializeClassAnnotations asks for. Every
        // other type returns null first.
        if (!Intrinsics.areEqual(type, TypeExtensionVisitor.TYPE)) {
            return null;
        }
        return new AnnotationWriter(proto, c);
    }

    @Override
    public Tag createPackageFacadeExtension(Context3 type, NameBuilder proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on Tag.TYPE, the kind serializeTypeAliasInfo looks up.
        if (Intrinsics.areEqual(type, Tag.TYPE)) {
            return new PackageFacade(proto, this, c);
        }
        return null;
    }

    @Override
    public EnumEntryKind createPropertyExtension(Context3 type, RecordBuilder proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on EnumEntryKind.TYPE, the kind serializeEnumEntries looks up.
        if (Intrinsics.areEqual(type, EnumEntryKind.TYPE)) {
            return new PropertyHolder(proto, c);
        }
        return null;
    }

    @Override
    public AbstractNode createEnumExtension(Context3 type, MessageBuilder proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on AbstractNode.TYPE, the kind serializeClassInfo resolves.
        if (Intrinsics.areEqual(type, AbstractNode.TYPE)) {
            return new CodeEmitter(proto, c);
        }
        return null;
    }

    @Override
    public Extension createTypeExtension(Context3 type, WireFactory proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Keyed on PackageKind.TYPE, the kind serializePackageInfo resolves.
        if (Intrinsics.areEqual(type, PackageKind.TYPE)) {
            return new NameCheckVisitor(c, proto);
        }
        return null;
    }

    @Override
    public ElementConverter createNullExtension(Context3 type, MessageBuilder2 proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // No type is matched here, so this always returns null once the arguments pass the null
        // checks.
        return null;
    }

    @Override
    public TreeConverter createNullExtension2(Context3 type, ConfigMessageBuilder proto, SerializerContext c) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(c, "c");
        // Like createNullExtension, this always returns null for every type.
        return null;
    }

    @Override
    public ValueInfo createValueInfo() {
        // Each call returns a new instance, and none of these no-argument factories shares state
        // between calls.
        return new ValueInfoImpl();
    }

    @Override
    public PackageKind createScope() {
        return new ScopeImpl();
    }

    @Override
    public ExtraBase createExtra() {
        return new ExtraImpl();
    }

    @Override
    public Applicable createMutableValue() {
        return new MutableValue();
    }

    @Override
    public MixedContract createMixedContract() {
        return new ContractImpl();
    }

    @Override
    public Replayable createFrameInfo() {
        return new StackMapFrame();
    }

    @Override
    public Source createSource() {
        // Always null: this serializer supplies no Source.
        return null;
    }

    @Override
    public Typed createTyped() {
        return new TypedImpl();
    }

    @Override
    public SourceView createSourceView() {
        // Always null, as with createSource.
        return null;
    }
}
