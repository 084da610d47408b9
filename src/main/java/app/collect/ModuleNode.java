package app.collect;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;

import app.diag.Reporter;
import app.parser.Config;
import errors.Message;

// A node built from a module spec: an expression with optional left and right children,
// attached actions, export entries and a version.
public final class ModuleNode implements Callback {
    // The index of the frame this node applies to.
    public final int index;
    // The expression built from the spec's classifier.
    public final Expression root;
    // The left child of this node, or null if none is specified.
    public final ModuleNode left;
    // The right child of this node, or null if none is specified.
    public final ModuleNode right;
    // A shared, empty list instance that is reused for specs without any attributes.
    public static final List emptyList = Buffer2.empty();
    // The actions built from the spec's attributes.
    public final List annotations;
    // The export entries of this node.
    public final List entries;
    // The version of this node.
    public final UpperBound version;
    // Passed on to the annotation visitor after the export entries are applied.
    public final boolean flag;

    // Constructs a node for the specified index and expression with the given children and lists.
    public ModuleNode(int index, Expression root, ModuleNode moduleNode, ModuleNode moduleNode0, Buffer2 elements, Buffer2 elements0, UpperBound version, boolean flag) {
        this.index = index;
        this.root = root;
        left = moduleNode;
        right = moduleNode0;
        annotations = elements;
        this.entries = elements0;
        this.version = version;
        this.flag = flag;
    }

    // Builds a node from the given spec, or returns null if there is no spec.
    public static ModuleNode build(TypeNode r, Descriptor defaultPropertyDescriptor, Reporter errorHandler) {
        ModuleNode node;

        // A missing spec yields null, so a spec without a left or right child gets a null child
        // here, and the recursion stops there.
        if (r == null) {
            return null;
        }

        int index = r.flags;
        TypeNode.ClassifierKind classifier = r.classifierKind;

        Expression expression;
        if (classifier == TypeNode.ClassifierKind.CLASS) {
            String variableName = r.classifierName;

            // A leading dot is stripped before the name is normalized.
            boolean flag = variableName.startsWith(".");
            String normalizedName = Identifiers.normalize(flag ? variableName.substring(1) : variableName);
            if (Identifiers.isValid(normalizedName)) {
                expression = new QualifiedExpression(Locator.create(normalizedName, defaultPropertyDescriptor, normalizedName), flag);
            } else {
                // A name that is invalid after normalization keeps its raw form, leading dot
                // included.
                expression = new LiteralExpression(variableName);
            }
        } else if (classifier == TypeNode.ClassifierKind.TYPE_PARAMETER) {
            expression = new ElementExpression(r.typeParameterId);
        } else if (classifier == TypeNode.ClassifierKind.TYPE_ALIAS) {
            expression = new PrimitiveExpression(r.classifierName);
        } else {
            String description = classifier.toString();
            // An unknown classifier only triggers a warning, so the build goes on with a literal
            // expression of its text.
            errorHandler.warning(new Message("The classifier " + description + " is unknown and cannot be parsed", Spans.Span.empty()));

            expression = new LiteralExpression(String.valueOf(classifier));
        }

        // Children are built recursively, so recursion depth follows the depth of the spec tree.
        ModuleNode left = build(r.abbreviatedType, defaultPropertyDescriptor, errorHandler);
        ModuleNode right = build(r.outerType, defaultPropertyDescriptor, errorHandler);

        List attributes = r.getAttributes();
        List annotations;

        // Specs without attributes share one empty list instead of allocating a new buffer each
        // time.
        if (attributes.isEmpty()) {
            annotations = emptyList;
        } else {
            InsnList elements = Buffer2.builder();
            Iterator iterator = attributes.iterator();
            while (iterator.hasNext()) {
                elements.add(GuardedAction.of((TypeProjection) iterator.next(), defaultPropertyDescriptor, errorHandler));
            }

            annotations = elements.build();
        }

        Buffer2 exports = ExportEntry.buildList(defaultPropertyDescriptor, SpecAccess.exportsOf(r));
        UpperBound version = UpperBound.parse(r, defaultPropertyDescriptor, errorHandler);
        boolean isOpenModule = SpecAccess.isOpenModule(r);

        // Both branches above must yield a Buffer2 for this cast to succeed.
        node = new ModuleNode(index, expression, left, right, (Buffer2) annotations, exports, version, isOpenModule);

        return node;
    }

    // Applies this node and its children to the frame at this node's index; returns true if anything applied.
    public final boolean apply(FrameSource fs, ClassContext env, Config config) {
        DelegatingTypeVisitor frame = fs.get(index);
        // Results are combined with |=, which does not short-circuit, so every later step runs
        // even after one returns true.
        boolean isBorrowedFrame = root.visit(frame, env, config);

        if (left != null) {
            // Children look up their own index through the child or next frame of this frame, not
            // through the source given here.
            isBorrowedFrame |= left.apply(frame::visitArray, env, config);
        }

        if (right != null) {
            isBorrowedFrame |= right.apply(frame::visitWildcard, env, config);
        }

        Iterator iterator = annotations.iterator();

        while(iterator.hasNext()) {
            // The count is supplied lazily, so each action sees values set by the actions before
            // it.
            isBorrowedFrame |= ((GuardedAction) iterator.next()).tryApply(frame::visitTypeArgument, frame::visitNull, env, config);
        }

        isBorrowedFrame |= version.apply(frame::visitInner, env, config);
        // The visitor lookup is skipped only when there are no entries and flag is false.
        if (entries.isEmpty() && !flag) {
            return isBorrowedFrame;
        } else {
            TypeExtensionVisitor annotationVisitor = (TypeExtensionVisitor)frame.visitType(TypeExtensionVisitor.TYPE);
            // Without a visitor, entries and flag are ignored and nothing is reported.
            if (annotationVisitor != null) {
                Iterator entryIterator = entries.iterator();

                while (entryIterator.hasNext()) {
                    ExportEntry exportEntry = (ExportEntry)entryIterator.next();
                    isBorrowedFrame |= exportEntry.apply(annotationVisitor::visitAnnotation, env, config);
                }

                // The flag is set only after all entries have been applied.
                annotationVisitor.setFlag(flag);
            }

            return isBorrowedFrame;
        }
    }

    // Passes the given resolver to this node and everything it holds.
    @Override
    public final void accept(Resolver r) {
        // The visit order matches apply: root, left, right, actions, version, then entries.
        root.accept(r);
        if (left != null) {
            left.accept(r);
        }

        if (right != null) {
            right.accept(r);
        }

        Lists.accept(annotations, (Function<GuardedAction, Consumer>) (guardedAction -> asRequireConsumer(guardedAction)), r);
        version.accept(r);
        Lists.accept(entries, (Function<ExportEntry, Consumer>) (exportEntry -> asExportConsumer(exportEntry)), r);
    }

    /**
     * Adapts an action to a Consumer for dispatchAll.
     */
    public static Consumer<Resolver> asRequireConsumer(GuardedAction guardedAction) {
        return guardedAction::accept;
    }

    public static Consumer<Resolver> asExportConsumer(ExportEntry exportEntry) {
        return exportEntry::accept;
    }

    // Delegates the lookup to the root expression.
    public final Tag lookupSymbol(NodeTransformer transformer) {
        return root.transform(transformer);
    }
}
