/*
 * Records one metadata property as it is visited and can replay it onto another visitor. Each
 * visit method builds a node, stores it in a field or list, and returns it for the caller to fill.
 * writeTo later walks those nodes in a fixed order and ends with flush. One extension node per
 * loaded extension is made up front, so extension data has a place to land.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * A property of the metadata model: flags, name, getter and setter flags, type parameters,
 * receiver type, setter parameter, return type, version requirements and one extension node per
 * loaded extension. It keeps what is visited and replays it with writeTo.
 */
public final class InnerClassInfo extends ChainedResolver {
    public int access;
    public String name;
    public int getterFlags;
    public int setterFlags;
    public final List<FieldNode> typeParameters = new ArrayList<>(0);
    public TypeNode receiverType;
    public TypeParameter setterParameter;
    public TypeNode returnType;
    public final List<ExceptionType> versionRequirements = new ArrayList<>(0);
    public final List<Replayable> extensions = new ArrayList<>(1);

    public InnerClassInfo(int access, String name, int getterFlags, int setterFlags) {
        super(0);
        this.access = access;
        this.name = name;
        this.getterFlags = getterFlags;
        this.setterFlags = setterFlags;
        // Every loaded extension must be a MetadataSerializerExtension, or the cast throws
        // ClassCastException; the nodes follow the order of Extensions.load().
        for (MetadataExtension extension : Extensions.load()) {
            extensions.add(((MetadataSerializerExtension) extension).createFrameInfo());
        }
    }

    public final int getAccess() {
        return access;
    }

    public final String getName() {
        return name;
    }

    public final int getGetterFlags() {
        return getterFlags;
    }

    public final int getSetterFlags() {
        return setterFlags;
    }

    public final TypeNode getReturnType() {
        return returnType;
    }

    @Override
    public final Scope3 declareTypeParameter(int flags, String name, int id, Variance variance) {
        // Each call appends another type parameter, so they are kept in visiting order.
        return Collect.add(new FieldNode(flags, name, id, variance), typeParameters);
    }

    @Override
    public final DelegatingTypeVisitor findSlot(int flags) {
        // Each call replaces the receiver node, so only the last visit is kept; the setter
        // parameter and the return type work the same way.
        return receiverType = new TypeNode(flags);
    }

    @Override
    public final TypeContext findNamedSlot(int flags, String name) {
        return setterParameter = new TypeParameter(flags, name);
    }

    @Override
    public final DelegatingTypeVisitor lookupSlot(int flags) {
        return returnType = new TypeNode(flags);
    }

    @Override
    public final ExceptionEntry getScope() {
        return Collect.add(new ExceptionType(), versionRequirements);
    }

    @Override
    public final Visitable findTypeRef(Context3 type) {
        // Lets a caller reach the extension node made for the given type, searched among those
        // made in the constructor.
        return Finder.find(extensions, type);
    }

    @Override
    public final void flush() {
    }

    /** Replays the property onto the visitor, unless it is null; parts it skips are left out. */
    public final void writeTo(ChainedResolver visitor) {
        if (visitor == null) {
            return;
        }
        for (FieldNode parameter : typeParameters) {
            // Each stored node is handed the visitor that the target returns for the same
            // declaration.
            parameter.setSignature(visitor.declareTypeParameter(parameter.access, parameter.name, parameter.typeIndex, parameter.variance));
        }
        if (receiverType != null) {
            receiverType.setSignature(visitor.findSlot(receiverType.flags));
        }
        if (setterParameter != null) {
            TypeContext parameterVisitor = visitor.findNamedSlot(setterParameter.getIndex(), setterParameter.getName());
            // A null visitor from the target means it skips this part, so the setter parameter is
            // left out.
            if (parameterVisitor != null) {
                setterParameter.applyTo(parameterVisitor);
            }
        }
        if (returnType != null) {
            returnType.setSignature(visitor.lookupSlot(returnType.flags));
        }
        for (ExceptionType requirement : versionRequirements) {
            requirement.attach(visitor.getScope());
        }
        for (Replayable extension : extensions) {
            // Extensions are matched to the target by type; those the target gives no visitor for
            // are skipped.
            Visitable extensionVisitor = visitor.findTypeRef(extension.getType());
            if (extensionVisitor != null) {
                extension.accept((OpenVisitor) extensionVisitor);
            }
        }
        // flush is called once, after every part has been replayed.
        visitor.flush();
    }
}
