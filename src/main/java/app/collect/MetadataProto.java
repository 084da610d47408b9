/*
 * Static extension descriptors that attach JVM-specific fields to the metadata message types. Each
 * constant is built once, when the class loads, by dataNonLite for a single field or
 * newRepeatedExtension for a list. Each call names the message it extends, the field number, the
 * wire type and the Java class of the field's value.
 */
package app.collect;

import static app.collect.GeneratedMessageBase.dataNonLite;
import static app.collect.GeneratedMessageBase.newRepeatedExtension;

/**
 * The JVM extension fields of the metadata messages: member signatures, the JVM flags of
 * properties and classes, the module name, local delegated properties, the origin of anonymous
 * objects and lambdas, and type annotations.
 */
public final class MetadataProto {
    /**
     * This class only holds constants, so no instance is ever made.
     */
    private MetadataProto() {}

    /** Constructor: its JVM signature. */
    public static final Packed constructorSignature = dataNonLite(Name.getDefaultInstance(), null, Duration2.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, Duration2.class);
    /** Function: its JVM signature and the class the lambda came from. */
    public static final Packed methodSignature = dataNonLite(RecordMessage2.getDefaultInstance(), null, Duration2.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, Duration2.class);
    /**
     * Scalar extensions pass a default value (0 here) and null in place of a message default
     * instance; message-typed ones, as in the line above, do the reverse.
     */
    public static final Packed lambdaClassOriginName = dataNonLite(RecordMessage2.getDefaultInstance(), 0, null, 101, FieldType.INT32, Integer.class);
    /** Property: its field, getter, setter and synthetic-method signatures, and its JVM flags. */
    public static final Packed propertySignature = dataNonLite(FieldOptions.getDefaultInstance(), null, PropertyInfo.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, PropertyInfo.class);
    /**
     * A field number only needs to be unique within the message it extends. 101 is used here on
     * FieldOptions and again on RecordMessage2, OptionsMessage2 and WireMessage2, and these do not
     * clash.
     */
    public static final Packed flags = dataNonLite(FieldOptions.getDefaultInstance(), 0, null, 101, FieldType.INT32, Integer.class);
    /** Type: its annotations and whether it is raw. */
    public static final Packed typeAnnotation = newRepeatedExtension(Meta.getDefaultInstance(), MessageNode.getDefaultInstance(), 100, FieldType.MESSAGE, MessageNode.class);
    /**
     * A boolean extension whose default is false, so an unset field reads as false.
     */
    public static final Packed isRaw = dataNonLite(Meta.getDefaultInstance(), false, null, 101, FieldType.BOOL, Boolean.class);
    /** Type parameter: its annotations. */
    public static final Packed enumEntryAnnotation = newRepeatedExtension(OptionsMessage.getDefaultInstance(), MessageNode.getDefaultInstance(), 100, FieldType.MESSAGE, MessageNode.class);
    /** Class: module name, local delegated properties, origin of an anonymous object, JVM flags. */
    public static final Packed classModuleName = dataNonLite(OptionsMessage2.getDefaultInstance(), 0, null, 101, FieldType.INT32, Integer.class);
    /**
     * Repeated extensions take no default value, and an unset list reads as empty. This one and
     * functions below both use number 102 with FieldOptions elements, but on different messages.
     */
    public static final Packed constructors = newRepeatedExtension(OptionsMessage2.getDefaultInstance(), FieldOptions.getDefaultInstance(), 102, FieldType.MESSAGE, FieldOptions.class);
    public static final Packed anonymousObjectOriginName = dataNonLite(OptionsMessage2.getDefaultInstance(), 0, null, 103, FieldType.INT32, Integer.class);
    /**
     * OptionsMessage2 carries four extensions here, numbered 101 to 104, so a new one needs a
     * number not yet used on that message.
     */
    public static final Packed jvmClassFlags = dataNonLite(OptionsMessage2.getDefaultInstance(), 0, null, 104, FieldType.INT32, Integer.class);
    /** Package: module name and local delegated properties. */
    public static final Packed packageModuleName = dataNonLite(WireMessage2.getDefaultInstance(), 0, null, 101, FieldType.INT32, Integer.class);
    public static final Packed functions = newRepeatedExtension(WireMessage2.getDefaultInstance(), FieldOptions.getDefaultInstance(), 102, FieldType.MESSAGE, FieldOptions.class);
}
