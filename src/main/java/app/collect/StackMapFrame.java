/*
 * Records the frame data a ChainedListener receives and replays it later. notifyEvent stores max
 * locals, locals and the stacks before and after, onBreak stores stackPush and onCreate stores
 * stackTop. Each field stays null or 0 until its callback runs.
 */
package app.collect;

public final class StackMapFrame extends ChainedListener implements Replayable {
  public int maxLocals;

  public MethodKey stackPush;

  public MethodKey stackTop;

  public Spec locals;

  public MethodKey stackAfter;

  public MethodKey stackBefore;

  @Override
  public final void onBreak(final MethodKey stackPush) {
    this.stackPush = stackPush;
  }

  @Override
  public final void notifyEvent(
      final int maxLocals,
      final Spec locals,
      final MethodKey stackBefore,
      final MethodKey stackAfter) {
    this.maxLocals = maxLocals;
    this.locals = locals;
    this.stackBefore = stackBefore;
    this.stackAfter = stackAfter;
  }

  @Override
  public final void onCreate(final MethodKey stackTop) {
    this.stackTop = stackTop;
  }

  public final int getMaxLocals() {
    return maxLocals;
  }

  /**
   * Replays in a fixed order: notifyEvent, onBreak, onCreate, then onStart; a visitor that is not
   * a ChainedListener gets IllegalArgumentException before any call.
   */
  @Override
  public final void accept(final OpenVisitor visitor) {
    final OpenVisitor openVisitor = visitor;
    if (!(openVisitor instanceof ChainedListener)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    final ChainedListener listener = (ChainedListener) openVisitor;
    listener.notifyEvent(maxLocals, locals, stackBefore, stackAfter);
    listener.onBreak(stackPush);
    listener.onCreate(stackTop);
    listener.onStart();
  }

  public StackMapFrame() {
    super(0);
  }

  public final MethodKey getStackAfter() {
    return stackAfter;
  }

  public final MethodKey getStackPush() {
    return stackPush;
  }

  public final MethodKey getStackTop() {
    return stackTop;
  }

  public final Spec getLocals() {
    return locals;
  }

  public final MethodKey getStackBefore() {
    return stackBefore;
  }
}
