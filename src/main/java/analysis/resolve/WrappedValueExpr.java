package analysis.resolve;

import app.collect.Candidate;
import app.collect.CacheRegistry;
import app.collect.Candidates;
import app.collect.Config;
import app.collect.Emitter;
import app.collect.ValidationException;
import app.collect.Visitor;

public final class WrappedValueExpr extends Target.Base {

    public WrappedValueExpr(FontFace value) {
        // Every method below casts value to FontFace. This holds because the value given here is a
        // FontFace.
        super(value, 0);
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public void skipChild() {
        // Intentionally empty
    }

    @Override
    public Kind getKind() {
        return Kind.METHOD;
    }

    @Override
    public ClassDescriptor unsupported(ReflectionContext c) {
        throw new ValidationException();
    }

    @Override
    public void emitReturn(Emitter e) {
        ((FontFace) value).writeReturn(e);
    }

    @Override
    public WrappedValueExpr self() {
        return this;
    }

    @Override
    public int compareWith(Target o, Config c) {
        // Both sides are cast to FontFace, so o must also wrap a FontFace, or a ClassCastException
        // is thrown.
        return c.compare((FontFace) value, (FontFace) o.self().value);
    }

    @Override
    public void dispatchTo(Visitor v) {
        FontFace node = (FontFace) value;
        // A node that v cannot visit is skipped, and neither visit nor accept is called.
        if (node.isVisitable(v)) {
            VisitResult result = v.visit(node);
            v.accept(result);
        }
    }

    @Override
    public Candidate newEmptyResult(CacheRegistry r) {
        return Candidates.none();
    }
}
