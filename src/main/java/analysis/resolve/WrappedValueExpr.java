package analysis.resolve;

import app.collect.Candidate;
import app.collect.CacheRegistry;
import app.collect.Candidates;
import app.collect.Config;
import app.collect.Sink;
import app.collect.ValidationException;
import app.collect.Visitor;

public final class WrappedValueExpr extends Target.Base {

    public WrappedValueExpr(Key value) {
        // Every method below casts value to Key. This holds because the value given here is a
        // Key.
        super(value, 0);
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public void reset() {
        // Intentionally empty
    }

    @Override
    public Kind kind() {
        return Kind.METHOD;
    }

    @Override
    public Tag toTag(Descriptor c) {
        throw new ValidationException();
    }

    @Override
    public void writeTo(Sink e) {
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
    public Candidate candidateFor(CacheRegistry r) {
        return Candidates.none();
    }
}
