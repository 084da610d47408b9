/*
 * Reads the signature extension of a method, constructor or property message and turns its
 * string-table indexes into strings through names. hasNanos guards the descriptor index and
 * hasSeconds guards the name index. A missing name falls back to the message's own index (getName,
 * or getStartOffset for a property), while a missing descriptor makes the method return null.
 * typeTable is never read.
 */
package app.collect;

import java.util.List;
import java.util.function.IntFunction;

/**
 * The JVM signatures that a message records in its signature extension. A part that the
 * extension leaves out takes the member's own name; without a recorded descriptor there is no
 * signature, and null is returned.
 */
public final class Signatures {
    private Signatures() {}

    public static MethodKey methodSignature(RecordMessage2 proto, IntFunction<String> names, List<Meta> typeTable) {
        Duration2 signature = (Duration2) ProtoExtensions.getExtension(proto, MetadataProto.methodSignature);
        if (signature == null || !signature.hasNanos()) {
            return null;
        }
        // Name and descriptor go through the same names function; only the name has a fallback.
        String name = names.apply(signature.hasSeconds() ? signature.getSeconds() : proto.getName());
        return new MethodKey(name, names.apply(signature.getNanos()));
    }

    /** A constructor's signature; its name is always "<init>". */
    public static MethodKey typeAliasSignature(Name proto, IntFunction<String> names, List<Meta> typeTable) {
        Duration2 signature = (Duration2) ProtoExtensions.getExtension(proto, MetadataProto.constructorSignature);
        if (signature == null || !signature.hasNanos()) {
            return null;
        }
        return new MethodKey("<init>", names.apply(signature.getNanos()));
    }

    /** The signature of a property's backing field. */
    public static Spec propertySignature(FieldOptions proto, IntFunction<String> names, List<Meta> typeTable) {
        PropertyInfo signature = (PropertyInfo) ProtoExtensions.getExtension(proto, MetadataProto.propertySignature);
        // The field part is optional inside the extension, so its presence is checked before
        // getField is read, and then its descriptor.
        if (signature == null || !signature.hasField() || !signature.getField().hasNanos()) {
            return null;
        }
        Duration2 field = signature.getField();
        String name = names.apply(field.hasSeconds() ? field.getSeconds() : proto.getStartOffset());
        return new Spec(name, names.apply(field.getNanos()));
    }
}
