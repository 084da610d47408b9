/*
 * Callback that takes a number, truncates it to int (2.9 becomes 2), adds it to the handler's
 * counter and returns CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class IntCallback extends RenderableBase implements Function1 {

    /** Receives the supplied counts. */
    public final Accumulator handler;

    public IntCallback(Accumulator handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object value) {
        int number = ((Number) value).intValue();

        handler.getCounter().add(number);
        return Status.CONTINUE;
    }
}
