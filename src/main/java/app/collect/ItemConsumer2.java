/*
 * Wraps a Kotlin one-argument function: invoke casts its argument to RecordBuilder, passes it to
 * addTypeParameter on the delegate's target, and always returns FrameFilter.INSTANCE.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ItemConsumer2 extends RenderableBase implements Function1<Object, Object> {
    public final Context4 delegate;

    @Override
    public final Object invoke(Object arg) {
        // A non-RecordBuilder argument throws ClassCastException here, before the null check runs.
        RecordBuilder message = (RecordBuilder) arg;
        Intrinsics.checkNotNullParameter(message, "it");
        // target() is looked up again on every invoke rather than cached.
        this.delegate.target().addTypeParameter(message);
        return FrameFilter.INSTANCE;
    }

    public ItemConsumer2(Context4 context4) {
        super();
        this.delegate = context4;
    }
}
