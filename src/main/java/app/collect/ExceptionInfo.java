/*
 * Records a type alias as it is visited and replays it later. Each visit stores its data: type
 * bounds become FieldNode parameters, the two type visits make TypeNode holders for the underlying
 * and expanded types, and supertype visits make ExceptionType requirements, and each visit returns
 * its new node to receive the nested visits. writeTo then feeds the stored parts to another
 * visitor in a fixed order and ends it.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * A type alias of the metadata model: flags, name, type parameters, underlying and expanded
 * types, annotations and version requirements. It keeps what is visited and replays it with
 * writeTo.
 */
public final class ExceptionInfo extends ElementVisitor {
    public int flags;
    public String name;
    public final List<FieldNode> typeParameters = new ArrayList<>(0);
    public TypeNode underlyingType;
    public TypeNode expandedType;
    public final List<AnnotationModel> annotations = new ArrayList<>(0);
    public final List<ExceptionType> versionRequirements = new ArrayList<>(0);

    public ExceptionInfo(int flags, String name) {
        this.flags = flags;
        this.name = name;
    }

    public final int getFlags() {
        return flags;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final Scope3 visitTypeBound(int flags, String name, int id, Variance variance) {
        // Each call adds one parameter, so repeated visits keep them all, in order.
        return Collect.add(new FieldNode(flags, name, id, variance), typeParameters);
    }

    @Override
    public final DelegatingTypeVisitor visitTypeArgument(int flags) {
        // A second visit replaces the earlier underlying type rather than adding one; the expanded
        // type works the same way.
        return underlyingType = new TypeNode(flags);
    }

    @Override
    public final DelegatingTypeVisitor visitTypeParameter(int flags) {
        return expandedType = new TypeNode(flags);
    }

    @Override
    public final void visitAnnotation(AnnotationModel annotation) {
        annotations.add(annotation);
    }

    @Override
    public final ExceptionEntry visitSupertype() {
        return Collect.add(new ExceptionType(), versionRequirements);
    }

    /** Type aliases keep no extension. */
    @Override
    public final TreeVisitor visitConstant(Context3 type) {
        // Null tells the caller there is nothing to visit for the extension.
        return null;
    }

    @Override
    public final void visitEnd() {
    }

    /** Replays the type alias onto the visitor, unless it is null. */
    public final void writeTo(ElementVisitor visitor) {
        // A null visitor means the target does not take the type alias, so nothing is replayed.
        if (visitor == null) {
            return;
        }
        for (FieldNode parameter : typeParameters) {
            // Each stored node is handed, through setSignature, the visitor the target returns for
            // it.
            parameter.setSignature(visitor.visitTypeBound(parameter.access, parameter.name, parameter.typeIndex, parameter.variance));
        }
        // Types that were never visited are skipped, so the target sees only what the source had.
        if (underlyingType != null) {
            underlyingType.setSignature(visitor.visitTypeArgument(underlyingType.flags));
        }
        if (expandedType != null) {
            expandedType.setSignature(visitor.visitTypeParameter(expandedType.flags));
        }
        for (AnnotationModel annotation : annotations) {
            visitor.visitAnnotation(annotation);
        }
        for (ExceptionType requirement : versionRequirements) {
            // Each requirement replays itself, and attach ignores a null visitor.
            requirement.attach(visitor.visitSupertype());
        }
        // visitEnd always comes last, after every stored part.
        visitor.visitEnd();
    }
}
