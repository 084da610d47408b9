/*
 * A Kotlin function that takes MutableFlags, builds them, passes the built value to the sink
 * Sink.target returns for the receiver, and returns Completion.INSTANCE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class ItemAction extends RenderableBase implements Function1
{
    public final Sink receiver;
    
    @Override
    public final Object invoke(final Object o) {
        final MutableFlags flags = (MutableFlags)o;
        Sink.target(this.receiver).accept(flags.build());
        return Completion.INSTANCE;
    }
    
    public ItemAction(final Sink receiver) {
        super();
        this.receiver = receiver;
    }
}
