/*
 * A recording visitor for a constructor. Visits add value parameters and version requirements to
 * lists, and findVisitor hands out the extension nodes created from each loaded extension at
 * construction. write replays the record onto another visitor in a fixed order: parameters,
 * requirements, extensions, then visitEnd.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * A constructor of the metadata model: flags, value parameters, version requirements and one
 * extension node per loaded extension. It keeps what is visited and replays it with write.
 */
public final class AttributeInfo extends TypeAliasVisitor {
    public int flags;
    public final List<TypeParameter> valueParameters = new ArrayList<>(1);
    public final List<ExceptionType> versionRequirements = new ArrayList<>(0);
    public final List<Applicable> extensions = new ArrayList<>(1);

    public AttributeInfo(int flags) {
        this.flags = flags;
        // One mutable extension value is made per loaded extension, in load order; each extension
        // must be a MetadataSerializerExtension or the cast throws.
        for (MetadataExtension extension : Extensions.load()) {
            extensions.add(((MetadataSerializerExtension) extension).createMutableValue());
        }
    }

    /** The flags. */
    public final int getData() {
        return flags;
    }

    @Override
    public final TypeContext visitValueParameter(int flags, String name) {
        return Collect.add(new TypeParameter(flags, name), valueParameters);
    }

    @Override
    public final ExceptionEntry visitVersionRequirement() {
        return Collect.add(new ExceptionType(), versionRequirements);
    }

    @Override
    public final Visitable findVisitor(Context3 type) {
        return Finder.find(extensions, type);
    }

    @Override
    public final void visitEnd() {
    }

    /** Replays the constructor onto the visitor, unless it is null. */
    public final void write(TypeAliasVisitor visitor) {
        if (visitor == null) {
            return;
        }
        for (TypeParameter parameter : valueParameters) {
            // When the target returns null for a parameter, that parameter's contents are not
            // replayed.
            TypeContext parameterVisitor = visitor.visitValueParameter(parameter.getIndex(), parameter.getName());
            if (parameterVisitor != null) {
                parameter.applyTo(parameterVisitor);
            }
        }
        for (ExceptionType requirement : versionRequirements) {
            requirement.attach(visitor.visitVersionRequirement());
        }
        for (Applicable extension : extensions) {
            // Extensions are matched by type on the target, and those the target does not
            // recognize are dropped.
            Visitable extensionVisitor = visitor.findVisitor(extension.getType());
            if (extensionVisitor != null) {
                extension.accept(extensionVisitor);
            }
        }
        // visitEnd comes last, after every part has been replayed.
        visitor.visitEnd();
    }
}
