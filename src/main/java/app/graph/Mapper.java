/*
 * Answers resolution queries against one class context. Method keys go through a PathResolver
 * built fresh on each call, field declarations come from a walk up the owner chain, and subtype
 * checks recurse through interfaces and supertypes. Most other methods are thin aliases of these,
 * and FieldLookup holds off its field search until resolve is called. Each class is found through
 * lookupFrame, and a class that cannot be found ends that branch of the search.
 */
package app.graph;

import analysis.resolve.ClassContext;
import analysis.resolve.Declaration;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Keynamer;
import analysis.resolve.Link;
import analysis.resolve.Missing;
import analysis.resolve.PathResolver;
import analysis.resolve.Resolution;
import analysis.resolve.Tag;
import app.collect.Evaluator;

/**
 * Resolves member references in a program (ClassContext.getMapper): methods as the JVM resolves
 * them from their holder, fields on the holder, its superinterfaces and its superclasses.
 */
public class Mapper implements Keynamer, app.collect.Mappers.TypeMapper, analysis.resolve.Translator {
    public final ClassContext context;

    public Mapper(ClassContext context) {
        this.context = context;
    }

    public Resolution resolve(Key method) {
        // A new resolver is built on each call, so no resolver state carries over between calls.
        return new PathResolver(context::lookupFrame, context.getDescriptor()).resolveKey(method);
    }

    /** As resolve, when the holder is an interface exactly when interfaces is set; else not found. */
    public Resolution findResolution(Key method, boolean interfaces) {
        Frame holder = context.lookupFrame(method.getHolder());
        // A known holder of the wrong kind fails at once; an unknown holder, whose frame is null,
        // falls through to a plain resolve.
        if (holder != null && holder.isInterface() != interfaces) {
            return Missing.INSTANCE;
        }
        return resolve(method);
    }

    public Declaration declare(Descriptor2 field) {
        Frame found = null;
        Link definition = null;
        // Climbs the superclass chain until a definition is found, the chain ends, or a class is
        // missing.
        for (Tag type = field.getOwner(); type != null && definition == null; ) {
            Frame frame = context.lookupFrame(type);
            if (frame == null) {
                break;
            }
            // The class's own field is checked first, so it hides a field with the same descriptor
            // in its interfaces or superclasses.
            definition = frame.findLink(field);
            found = frame;
            for (int i = 0; definition == null && i < frame.data.tags.length; i++) {
                Declaration inInterface = declare(field.withOwner(frame.data.tags[i], context.getDescriptor()));
                definition = (Link) inInterface.getCandidate();
                found = inInterface.getFrame();
            }
            type = frame.getSuperType();
        }
        // found may point at a class that lacks the field, but it is used only when a definition
        // was found.
        return definition == null ? new Declaration(null, null) : new Declaration(found, definition);
    }

    /** True when the class is the other one or extends or implements it, as the definitions tell. */
    public boolean isSubtype(Tag type, Tag other) {
        // Tags are compared by identity, so two distinct but equal tag objects do not match here.
        if (type == other) {
            return true;
        }
        // A null type, reached past the top of a chain, or an unknown class ends the search with
        // false.
        Frame frame = type == null ? null : context.lookupFrame(type);
        if (frame == null) {
            return false;
        }
        for (Tag itf : frame.data) {
            if (isSubtype(itf, other)) {
                return true;
            }
        }
        return isSubtype(frame.getSuperType(), other);
    }

    public Evaluator getEvaluator() {
        return new Evaluator(context);
    }

    /** The field's declaration as resolution finds it (Invocation). */
    public Declaration lookup(Descriptor2 field) {
        return declare(field);
    }


    /** The entry that the frames give for the class's type (Invocation.canInline). */
    public app.collect.Found.Result lookupIn(Frame frame, java.util.Map<Tag, analysis.resolve.KeyedEntry> frames) {
        // The lookup is keyed by the frame's type, and a type absent from the map gives a Result
        // that wraps null.
        return new app.collect.Found.Result(frames.get(frame.type));
    }


    // What DependencyTracker2 reads.
    public Declaration lookupDeclaration(Descriptor2 field) {
        return declare(field);
    }

    public app.collect.ReadResolver getResolver() {
        return context.reads;
    }

    public Lookup getLookup() {
        return context.lookup();
    }

    // What the rewriting of calls by a policy asks (MethodInliner2).
    @Override
    public boolean matches(Tag type, Tag root) {
        return isSubtype(type, root);
    }

    /** The program is a part of a larger one. */
    public boolean isTransient() {
        return context.getOptions().isTransient();
    }

    /** The class definition of the type, or null. */
    public Frame importTag(Tag type) {
        return context.lookupFrame(type);
    }

    // What the analysis of handles asks (HandleFlowAnalyzer).
    @Override
    public Declaration resolveAccess(Tag holder, Descriptor2 field, analysis.resolve.Context2 method) {
        // The holder replaces the field's own owner, so the search starts at the holder; the
        // method context is not read.
        return declare(field.withOwner(holder, context.getDescriptor()));
    }

    public FieldLookup findFields(Descriptor2 field) {
        return new FieldLookup(field);
    }

    /** The lookup of a field, done when it is asked for. */
    public final class FieldLookup {
        public final Descriptor2 field;

        FieldLookup(Descriptor2 field) {
            this.field = field;
        }

        /** The field as resolution finds it, or null. */
        public app.collect.ResolvedField resolve() {
            Declaration declaration = declare(field);
            // When no definition is found the result is null rather than an empty ResolvedField.
            return declaration.getLink() == null ? null : new app.collect.ResolvedField(declaration);
        }

        public analysis.resolve.FieldNode build() {
            return new analysis.resolve.FieldNode(field);
        }
    }
}
