/*
 * Wraps the raw header of a kotlin.Metadata annotation and reads it through kotlin-metadata-jvm.
 * The factory of copies an annotation's fields into an ArrayBundle, and toAnnotation rebuilds an
 * annotation from that bundle. Every reader goes through read, which decodes the header afresh on
 * each call, and then casts the result to the kind it expects, so a header of another kind makes
 * that cast throw ClassCastException.
 */
package app.metadata;

import java.util.List;

import app.collect.ArrayBundle;
import app.collect.ClassModel;
import app.collect.Hooks;
import kotlin.metadata.jvm.JvmMetadataUtil;
import kotlin.metadata.jvm.KotlinClassMetadata;

/**
 * A class's kotlin.Metadata annotation (k, mv, d1, d2, xs, pn, xi). kotlin-metadata-jvm decodes
 * and encodes its d1/d2 strings.
 */
public final class Metadata {
    public final ArrayBundle header;

    public Metadata(ArrayBundle header) {
        this.header = header;
    }

    public static Metadata of(kotlin.Metadata annotation) {
        // Leaves the third bundle slot null; the other slots follow the annotation's k, mv, d1,
        // d2, xs, pn and xi in that order.
        return new Metadata(new ArrayBundle(annotation.k(), annotation.mv(), null, annotation.d1(), annotation.d2(),
                annotation.xs(), annotation.pn(), annotation.xi()));
    }

    public kotlin.Metadata toAnnotation() {
        // The library takes kind, metadata version, d1, d2, extra string, package name and extra
        // int in that order, so majorVersion carries the kind and accessFlags the extra int.
        return JvmMetadataUtil.Metadata(header.majorVersion, header.intValues, header.names, header.descriptors,
                header.name, header.signature, header.accessFlags);
    }

    /** Reads the header; throws IllegalArgumentException on a kind or version that it can't read. */
    public KotlinClassMetadata read() {
        KotlinClassMetadata metadata = KotlinClassMetadata.readStrict(toAnnotation());
        // readStrict returns Unknown for a kind it does not know rather than throwing, so that
        // case is turned into an exception here; the message shows majorVersion, which holds the
        // kind.
        if (metadata instanceof KotlinClassMetadata.Unknown) {
            throw new IllegalArgumentException("Unknown metadata kind " + header.majorVersion);
        }
        return metadata;
    }

    /** The part class names of a multi-file class facade. */
    public List<String> getNames() {
        // Any kind other than a multi-file facade fails the cast.
        return ((KotlinClassMetadata.MultiFileClassFacade) read()).getPartClassNames();
    }

    /** The header as the metadata writer writes it. */
    public ArrayBundle encode() {
        // Round-trips through the library: it decodes the header, writes it back, then unpacks the
        // new annotation's header. The result is a fresh bundle, and this one is left unchanged.
        return of(read().write()).header;
    }

    /** The class that the header describes, read into the metadata model. */
    public ClassData readClass() {
        // Any kind other than a class fails the cast.
        return new ClassData((KotlinClassMetadata.Class) read());
    }

    /** The package that a file facade's or multi-file class part's header describes, read into the metadata model. */
    public Hooks readPackage() {
        KotlinClassMetadata metadata = read();
        // Accepts both a file facade and a multi-file class part, since each carries a KmPackage;
        // any other kind fails the cast.
        return MetadataReader.read(metadata instanceof KotlinClassMetadata.FileFacade facade ? facade.getKmPackage()
                : ((KotlinClassMetadata.MultiFileClassPart) metadata).getKmPackage());
    }

    /** A class's metadata as kotlin-metadata-jvm decodes it. */
    public static final class ClassData {
        public final KotlinClassMetadata.Class metadata;

        public ClassData(KotlinClassMetadata.Class metadata) {
            this.metadata = metadata;
        }

        /** A fresh model of the class, read through its visit methods. */
        public ClassModel getBuilder() {
            // Builds a new model from the same decoded class on each call.
            return MetadataReader.read(metadata.getKmClass());
        }
    }

    /** The header's strings and arrays, for a result that carries them. */
    public ArrayBundle data() {
        // Returns the held bundle itself, not a copy.
        return header;
    }
}
