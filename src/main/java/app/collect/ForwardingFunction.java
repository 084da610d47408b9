package app.collect;

import kotlin.jvm.functions.Function1;

// A function that forwards each entry to a renderer's output.
public final class ForwardingFunction extends RenderableBase implements Function1 {
    // The renderer whose output receives each entry.
    public final Renderer delegate;

    // Constructs a function that delegates to the specified renderer.
    public ForwardingFunction(Renderer delegate) {
        super();
        this.delegate = delegate;
    }

    // Renders the given entry using the delegate's output.
    @Override
    public final Object invoke(Object entry) {
        EntryBuilder builder = (EntryBuilder) entry;
        // A null entry fails here under the name "it", before anything is rendered.
        NullChecks.checkParameter(builder, "it");
        delegate.getOutput().render(builder.getEntry());
        // Always READY once the entry has been rendered.
        return Status.READY;
    }
}
