/*
 * A serializer context that either starts empty or builds on an existing context.
 */
package app.collect;

/**
 * The write context that a writer's extension lambda captures.
 */
public class ExtensionBlock extends SerializerContext {
    public ExtensionBlock() {
    }

    public ExtensionBlock(SerializerContext table) {
        super(table);
    }
}
