/*
 * A Function1 callback that adds the target of each MutableFlags it receives to the shared state's
 * store, then always returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class ImplicitCallback extends RenderableBase implements Function1 {
  public final StateHolder state;

  @Override
  public Object invoke(Object value) {
    MutableFlags info = (MutableFlags) value;
    state.getStore().add(info.getTarget());
    return Status.CONTINUE;
  }

  public ImplicitCallback(StateHolder state) {
    this.state = state;
  }
}
