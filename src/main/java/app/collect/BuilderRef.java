/*
 * A consumer that records every property it is given as a constructors extension on one message
 * builder, so it can be handed straight to a forEach over properties.
 */
package app.collect;

import java.util.function.Consumer;

/**
 * Adds each local delegated property that is written to a class's message builder.
 */
public final class BuilderRef implements Consumer<FieldOptions> {
    public final MessageBuilder builder;

    public BuilderRef(MessageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(FieldOptions property) {
        builder.addExtension(MetadataProto.constructors, property);
    }
}
