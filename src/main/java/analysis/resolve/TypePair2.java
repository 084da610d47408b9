/*
 * Orders a pair of nodes by projecting the first through the left projection and the second
 * through the right, then comparing the two projected values; visiting is unsupported.
 */
package analysis.resolve;

import app.collect.Keyed;
import app.collect.Config;
import app.collect.Projection;
import app.collect.Sink;
import app.collect.Node;
import app.collect.Unsupported;

/**
 * Compares two nodes, each through its own projection taken from a {@link PairSpec}.
 */
public final class TypePair2 implements Keyed {
  public final Projection left;
  public final Projection right;

  public TypePair2(PairSpec spec) {
    this.left = PairSpec.toProjection(PairSpec.leftOf(spec));
    this.right = PairSpec.toProjection(PairSpec.rightOf(spec));
  }

  @Override
  public final void visit(Object key, Sink visitor) {
    Node n = (Node) key;
    // Throws for every key; a key that is not a Node fails the cast first instead.
    throw new Unsupported();
  }

  @Override
  public final int compare(Object a, Object b, Config options) {
    Node x = (Node) a;
    Node y = (Node) b;
    // The options decide how the projected values compare, so a and b are never compared directly.
    return options.compareValues(
        left.project(x),
        right.project(y));
  }
}
