/*
 * Visits methods and, for each one that is neither skipped nor a constructor and for which the
 * resolver yields a Template, returns an Emitter keyed by the selector on the head frame's root
 * tag, wrapped in a Wrapper when varargs is set.
 */
package analysis.resolve;

import java.util.function.BiFunction;

import app.collect.Spans.Span;

import app.collect.DelegatingVisitor;
import app.collect.BaseVisitor;
import app.collect.SetOptions;
import app.collect.MethodSelector;
import app.collect.Wrapper;

public final class MethodResolver extends BaseVisitor {
    public final Span span;
    public final Frame head;
    public final MethodSelector selector;
    public final BiFunction resolver;
    public final SetOptions options;
    public boolean varargs;

    public MethodResolver(Frame head,
                          BiFunction resolver,
                          MethodSelector selector,
                          boolean varargs,
                          Span span,
                          SetOptions options) {
        this.head = head;
        this.resolver = resolver;
        this.selector = selector;
        this.varargs = varargs;
        this.span = span;
        this.options = options;
    }

    @Override
    public final DelegatingVisitor visitMethod(int access,
                                               String name,
                                               String descriptor,
                                               String signature,
                                               String[] exceptions) {

        // Modifiers come from both the access bits and the name, so constructors are recognized
        // here before the resolver is consulted.
        Modifiers modifiers = Flags.modifiersOf(access, name);
        if (modifiers.isSkipped() || modifiers.isCtor()) {

            return null;
        }
        Template resolved = (Template) this.resolver.apply(name, descriptor);
        // The resolver receives name and descriptor; a null result means this method has no
        // template, so no visitor is returned.
        if (resolved == null) {
            return null;
        }

        Key key = this.selector.select(this.head.rootTag, name, descriptor);
        Emitter emitter = new Emitter(this.selector, key, resolved, this.span, this.options);

        // varargs is a public mutable field, so its value at visit time, not at construction,
        // decides whether the Wrapper is added.
        if (!this.varargs) {
            return emitter;
        }
        return new Wrapper(emitter, access, name, descriptor, exceptions);
    }
}
