package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class ItemConsumer2 extends RenderableBase implements Function2<Object, Object> {
    public final Context4 delegate;

    @Override
    public final Object apply(Object arg) {
        // A non-Message argument throws ClassCastException here, before the null check runs.
        Message message = (Message) arg;
        Intrinsics.checkNotNullParameter(message, "it");
        this.delegate.getHandler().handle(message);
        return FrameFilter.INSTANCE;
    }

    public ItemConsumer2(Context4 context4) {
        super();
        this.delegate = context4;
    }
}
