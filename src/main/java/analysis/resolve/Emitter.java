/*
 * Gathers a method's body as ASM visits it, passing MethodBody a new MethodNode for each Emitter
 * and carrying the selector, key, span and options with it. When the visit ends, the finished body
 * goes to the template under the key.
 */
package analysis.resolve;

import app.collect.MethodBody;
import app.collect.MethodSelector;
import app.collect.SetOptions;
import app.collect.Spans.Span;

/** Reads a method's body for its template (MethodResolver): once complete, the template takes it under the method's key. */
public final class Emitter extends MethodBody {
    public final MethodSelector selector;
    public final Key key;
    public final Template template;
    public final Span span;
    public final SetOptions options;

    public Emitter(MethodSelector selector, Key key, Template template, Span span, SetOptions options) {
        super(589824, new org.objectweb.asm.tree.MethodNode());
        this.selector = selector;
        this.key = key;
        this.template = template;
        this.span = span;
        this.options = options;
    }

    @Override
    public void visitEnd() {
        // super.visitEnd runs first so that the body is complete before template.read sees it.
        super.visitEnd();
        template.read(key, this);
    }
}
