/*
 * A Move that is always terminal, has no children and yields no value. It emits a Ref built from
 * its label and the sink-resolved source, resolves through its first block and passes constant
 * rewriting to the splitter.
 */
package app.collect;

import java.util.Objects;

public final class LeafNode extends Move {

  public LeafNode(Block t, Block b) {
    super(t, b);
    assert t.local != null;
  }

  @Override
  public boolean isTerminal() {
    return true;
  }

  @Override
  public boolean hasChildren() {
    return false;
  }

  @Override
  public boolean isSameKind(AbstractInstruction that) {
    Objects.requireNonNull(that);
    // Any LeafNode counts as the same kind, and the argument must not be null.
    return that instanceof LeafNode;
  }

  @Override
  public Object getValue(Lookup lookup) {
    return null;
  }

  @Override
  public void emitTo(CodeSink sink) {
    sink.emit(new Ref(label(), sink.resolve(source())), this);
  }

  @Override
  public void attach(analysis.resolve.ClassContext classContext,  Scope scope) {
    super.attach(classContext, scope);
    assert scope.check(label(), source());
  }

  @Override
  public analysis.resolve.Tag resolve(analysis.resolve.ClassContext classContext, Resolver resolver) {
    return resolver.visit(first());
  }

  @Override
  public void rewrite(Emitter visitor, ConstantSplitter constantSplitter) {
    constantSplitter.replaceConstantArgs(this, visitor);
  }
}
