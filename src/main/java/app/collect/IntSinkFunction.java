/*
 * Adapts a Kotlin one-argument function to an int sink: each call unboxes its Number argument,
 * hands it to the holder's target and returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class IntSinkFunction extends RenderableBase implements Function1 {

  public final SinkHolder sink;

  public IntSinkFunction(SinkHolder sink) {
    this.sink = sink;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = ((Number)obj).intValue();
    sink.getTarget().accept(i);
    return Status.CONTINUE;
  }
}
