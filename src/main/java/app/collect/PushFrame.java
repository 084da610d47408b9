/*
 * Context frame that records one pushed verification value on top of its parent chain. Its entry
 * sits at the parent's next free position, its index is the parent's plus one, and its own
 * position is one past the entry, so a following PushFrame stacks above it. Lookups and
 * registration run through this frame and then its parent.
 */
package app.collect;

public final class PushFrame extends ContextFrame {

  static boolean assertionsOff() {
    return true;
  }

  public final IndexedEntry2 pushedValue;

  public PushFrame(final ContextFrame context, final VerificationType value) {
    super(context, context.index + 1);
    this.pushedValue = IndexedEntry2.of(context.position(), value);
    if (!PushFrame.assertionsOff()) {
      // Encoded stack indices lie in [100000, 200000).
      if (!(100000 <= this.pushedValue.index && this.pushedValue.index < 200000)) {
        throw new AssertionError();
      }
    }
  }

  @Override
  public final void registerIn(final Frame frame) {
    // The parent registers first, so entries are written from the bottom of the chain up; a
    // position beyond frame.stack's length is not written.
    this.parent.registerIn(frame);
    if (IndexedEntry2.unwrapIndex(this.pushedValue.index) < frame.stack.length) {
      frame.stack[IndexedEntry2.unwrapIndex(this.pushedValue.index)] = IndexedEntry2.valueOf(this.pushedValue);
    }
  }

  @Override
  public final IndexedEntry2 find(final int position) {
    // Matches only this frame's own position; any other position is resolved further down the
    // parent chain.
    return position == IndexedEntry2.unwrapIndex(this.pushedValue.index) ? this.pushedValue : this.parent.find(position);
  }

  @Override
  public final int position() {
    // Example: if the entry unwraps to 3, this returns 4, which is where the next push will land.
    return IndexedEntry2.unwrapIndex(this.pushedValue.index) + 1;
  }

  @Override
  public final IndexedEntry2 root() {
    return this.pushedValue;
  }

  @Override
  public final String toString() {
    return this.parent.toString() + "; push(" + IndexedEntry2.valueOf(this.pushedValue) + ")";
  }
}
