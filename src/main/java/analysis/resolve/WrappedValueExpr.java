package analysis.resolve;

import app.collect.Candidate;
import app.collect.CacheRegistry;
import app.collect.Candidates;
import app.collect.Config;
import app.collect.SinkEmitter;
import app.collect.ValidationException;
import app.collect.Visitor;

public final class WrappedValueExpr extends Target.Base {

    public WrappedValueExpr(Key value) {
        // Every method below casts value to Key. This holds because the value given here is a
        // Key.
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
    public Tag unsupported(Descriptor c) {
        throw new ValidationException();
    }

    @Override
    public void emitReturn(SinkEmitter e) {
        ((Key) value).writeReturn(e);
    }

    @Override
    public WrappedValueExpr self() {
        return this;
    }

    @Override
    public int compareWith(Target o, Config c) {
        // Both sides are cast to Key, so o must also wrap a Key, or a ClassCastException
        // is thrown.
        return c.compare((Key) value, (Key) o.self().value);
    }

    @Override
    public void dispatchTo(Visitor v) {
        Key node = (Key) value;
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
