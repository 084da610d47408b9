/*
 * Holds a frame, body, context, codes and capture fixed at creation, plus a resolver that prepare
 * sets later. emit appends every entry of this body's function data, in order, to the body the
 * supplier yields. It does not read its frame, context or hints arguments.
 */
package app.emit;

import java.util.List;
import java.util.function.Supplier;

import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Resolver;
import app.parser.Package;

/**
 * The body of a token's input, for the frame it was made in; emitting it copies the body's
 * entries into the body being built.
 */
public final class Scope {
    public final Frame frame;
    public final Body body;
    public final ClassContext context;
    public final List<int[]> codes;
    public final Binding capture;
    public Resolver resolver;

    private Scope(Frame frame, Body body, ClassContext context, List<int[]> codes, Binding capture) {
        this.frame = frame;
        this.body = body;
        this.context = context;
        this.codes = codes;
        this.capture = capture;
    }

    public static Scope create(Frame frame, Body body, ClassContext context, List<int[]> codes, Binding capture) {
        return new Scope(frame, body, context, codes, capture);
    }

    /** True when the body had entries to emit. */
    public boolean emit(Supplier<Ref> target, Frame frame, ClassContext resolver, Package hints) {
        // The supplier must yield a Body; any other Ref fails here with ClassCastException.
        Body out = (Body) target.get();
        List entries = body.function.getData();
        for (Object entry : entries) {
            out.function.add(entry);
        }
        // An empty source body adds nothing and gives false; a body of three entries adds three
        // and gives true.
        return !entries.isEmpty();
    }

    public void prepare(Resolver resolver) {
        this.resolver = resolver;
    }
}
