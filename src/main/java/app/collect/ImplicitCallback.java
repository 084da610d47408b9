package app.collect;

import kotlin.jvm.functions.Function2;

public final class ImplicitCallback extends RenderableBase implements Function2 {
  public final StateHolder state;

  @Override
  public Object apply(Object value) {
    MutableFlags info = (MutableFlags) value;
    state.getStore().add(info.getTarget());
    return Status.CONTINUE;
  }

  public ImplicitCallback(StateHolder state) {
    this.state = state;
  }
}
