/*
 * One extension's share of metadata handling, in three groups of calls. The serialize methods each
 * take a visitor, a message of one kind and an ExtensionContext, and feed that message's extension
 * fields into the visitor. The create methods that take a Context3, a builder or source and a
 * SerializerContext return a writer or node for one element kind. The no-argument create methods
 * return the per-element extension nodes that the model keeps.
 */
package app.collect;

import app.emit.ClassEmitter;

/**
 * A metadata extension: reads its own extension fields of each message into the extension
 * visitors of a model visitor, creates the writers of those fields, and creates the extension
 * nodes that the model keeps per element. The loaded extensions come from Extensions.load().
 */
public interface MetadataExtension {
    /**
     * Each serialize method pairs its own visitor type with its own message type, and the
     * interface gives no default bodies, so an implementation must supply all nine.
     */
    void serializeFunctionInfo(ChainedResolver v, FieldOptions proto, ExtensionContext c);
    void serializeTypeAliasInfo(TypeAliasVisitor v, Name proto, ExtensionContext c);
    void serializeEnumEntries(Scope3 v, OptionsMessage proto, ExtensionContext c);
    void serializePackageInfo(AbstractContainer v, WireMessage2 proto, ExtensionContext c);
    void serializeClassInfo(ClassEmitter v, OptionsMessage2 proto, ExtensionContext c);
    void serializeVersionInfo(ElementVisitor v, Hint proto, ExtensionContext c);
    void serializeModuleInfo(TypeContext v, ConfigMessage proto, ExtensionContext c);
    void serializeClassAnnotations(DelegatingTypeVisitor v, Meta proto, ExtensionContext c);
    void serializeMethodInfo(ElementVisitor v, RecordMessage2 proto, ExtensionContext c);
    /**
     * Unlike the serialize methods, which return nothing and act only through the visitor, these
     * return an object that the caller keeps.
     */
    TreeVisitor createPropertyGetterInfo(Context3 type, AliasSource proto, SerializerContext c);
    TreeVisitor createLambdaExtension(Context3 type, NoteSource proto, SerializerContext c);
    Handle createAnonymousObjectExtension(Context3 type, MutableFlags proto, SerializerContext c);
    Tag createPackageFacadeExtension(Context3 type, NameBuilder proto, SerializerContext c);
    EnumEntryKind createPropertyExtension(Context3 type, RecordBuilder proto, SerializerContext c);
    AbstractNode createEnumExtension(Context3 type, MessageBuilder proto, SerializerContext c);
    Extension createTypeExtension(Context3 type, WireFactory proto, SerializerContext c);
    ElementConverter createNullExtension(Context3 type, MessageBuilder2 proto, SerializerContext c);
    TreeConverter createNullExtension2(Context3 type, ConfigMessageBuilder proto, SerializerContext c);
    ValueInfo createValueInfo();
    PackageKind createScope();
    ExtraBase createExtra();
    Applicable createMutableValue();
    MixedContract createMixedContract();
    Replayable createFrameInfo();
    Source createSource();
    Typed createTyped();
    SourceView createSourceView();
}
