/*
 * Records a metadata type as a tree while it is visited, and can replay it onto another visitor.
 * The visit calls fill the classifier and append argument nodes with parallel variances. They also
 * set the abbreviated, outer and flexible upper-bound types as child TypeNodes, which are returned
 * for the caller to fill. accept walks the same parts in a fixed order, recursing into children
 * and extension nodes, so a recorded type can be copied or rewritten through another visitor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * A type of the metadata model: flags, classifier (a class name, a type alias name or a type
 * parameter id), arguments, abbreviated, outer and flexible upper-bound types, and one extension
 * node per loaded extension. It keeps what is visited and replays it with accept.
 */
public final class TypeNode extends DelegatingTypeVisitor {
    /** What the classifier names. */
    public enum ClassifierKind { CLASS, TYPE_ALIAS, TYPE_PARAMETER }

    public int flags;
    public ClassifierKind classifierKind;
    public String classifierName;
    public int typeParameterId;
    /** The arguments in order: a TypeNode with its variance in varianceOf, or null for a star. */
    public final List<TypeNode> arguments = new ArrayList<>(0);
    public final List<Variance> variances = new ArrayList<>(0);
    public TypeNode abbreviatedType;
    public TypeNode outerType;
    public TypeNode flexibleUpperBound;
    public String flexibilityId;
    public final List<Typed> extensions = new ArrayList<>(1);

    public TypeNode(int flags) {
        super(0);
        this.flags = flags;
        // Every loaded extension that can make a typed node gets one, so visitType can find it
        // later by extension type; an extension that returns null gets none.
        for (MetadataExtension extension : Extensions.load()) {
            Typed node = ((MetadataSerializerExtension) extension).createTyped();
            if (node != null) {
                extensions.add(node);
            }
        }
    }

    /** The flags. */
    public final int getDescriptor() {
        return flags;
    }

    @Override
    public final void visitName(String name) {
        classifierKind = ClassifierKind.CLASS;
        // visitName, visitSignature and visitFlags share one classifier slot; whichever is called
        // last decides the kind.
        classifierName = name;
    }

    @Override
    public final void visitSignature(String name) {
        classifierKind = ClassifierKind.TYPE_ALIAS;
        classifierName = name;
    }

    @Override
    public final void visitFlags(int id) {
        classifierKind = ClassifierKind.TYPE_PARAMETER;
        typeParameterId = id;
    }

    @Override
    public final DelegatingTypeVisitor visitTypeArgument(int flags, Variance variance) {
        TypeNode argument = new TypeNode(flags);
        // The argument and its variance go in at the same index, so arguments and variances always
        // stay the same length.
        arguments.add(argument);
        variances.add(variance);
        return argument;
    }

    @Override
    public final void visitNull() {
        // A star projection keeps both lists aligned by adding null to each.
        arguments.add(null);
        variances.add(null);
    }

    @Override
    public final DelegatingTypeVisitor visitArray(int flags) {
        // A repeated call replaces the earlier child; the new node is returned so the caller can
        // fill it.
        return abbreviatedType = new TypeNode(flags);
    }

    @Override
    public final DelegatingTypeVisitor visitWildcard(int flags) {
        return outerType = new TypeNode(flags);
    }

    @Override
    public final DelegatingTypeVisitor visitInner(int flags, String flexibilityId) {
        this.flexibilityId = flexibilityId;
        return flexibleUpperBound = new TypeNode(flags);
    }

    @Override
    public final Handle visitType(Context3 type) {
        // Finds the extension node made in the constructor for this type; the result is cast to
        // Handle.
        return (Handle) Finder.find(extensions, type);
    }

    @Override
    public final void visitEnd() {
    }

    /** Replays the type onto the visitor; a part whose visitor is null is skipped. */
    public final void accept(DelegatingTypeVisitor visitor) {
        // Parts replay in this order: classifier, arguments, the abbreviated, outer and flexible
        // types, extensions, then visitEnd. A type whose classifier was never visited skips the
        // first step.
        if (classifierKind == ClassifierKind.CLASS) {
            visitor.visitName(classifierName);
        } else if (classifierKind == ClassifierKind.TYPE_ALIAS) {
            visitor.visitSignature(classifierName);
        } else if (classifierKind == ClassifierKind.TYPE_PARAMETER) {
            visitor.visitFlags(typeParameterId);
        }
        for (int i = 0; i < arguments.size(); i++) {
            TypeNode argument = arguments.get(i);
            if (argument == null) {
                visitor.visitNull();
            } else {
                // The target may decline an argument by returning null; that argument's subtree is
                // then skipped, but later arguments still replay.
                DelegatingTypeVisitor argumentVisitor = visitor.visitTypeArgument(argument.flags, variances.get(i));
                if (argumentVisitor != null) {
                    argument.accept(argumentVisitor);
                }
            }
        }
        // The target's visit method is called only when the part exists, and the visitor it
        // returns is replayed only when it is non-null.
        replay(abbreviatedType, abbreviatedType == null ? null : visitor.visitArray(abbreviatedType.flags));
        replay(outerType, outerType == null ? null : visitor.visitWildcard(outerType.flags));
        replay(flexibleUpperBound, flexibleUpperBound == null ? null : visitor.visitInner(flexibleUpperBound.flags, flexibilityId));
        for (Typed extension : extensions) {
            Handle handle = visitor.visitType(extension.getType());
            // An extension is replayed only if the target has a handler for its type.
            if (handle != null) {
                ((TypedImpl) extension).accept(handle);
            }
        }
        visitor.visitEnd();
    }

    /** Replays onto the visitor unless it is null. */
    public final void setSignature(DelegatingTypeVisitor visitor) {
        if (visitor != null) {
            accept(visitor);
        }
    }

    private static void replay(TypeNode type, DelegatingTypeVisitor visitor) {
        if (type != null && visitor != null) {
            type.accept(visitor);
        }
    }

    /** The arguments, each with its variance; a star projection has neither. */
    public final List<TypeProjection> getAttributes() {
        List<TypeProjection> projections = new ArrayList<>(arguments.size());
        for (int i = 0; i < arguments.size(); i++) {
            // A star projection gives a projection whose variance and type are both null.
            projections.add(new TypeProjection(variances.get(i), arguments.get(i)));
        }
        return projections;
    }
}
