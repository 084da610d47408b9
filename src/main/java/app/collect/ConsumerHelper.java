/*
 * Canonicalizes a node through the transformer and passes the result to the handler, unless the
 * result is a tag with empty contents.
 */
package app.collect;

import java.util.Objects;
import java.util.function.Consumer;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

public abstract class ConsumerHelper {
    public static void emitIfVisible(NodeTransformer mask, WrapperBase n, Consumer handler) {
        WrapperBase type = mask.canonicalizeClass(n, null);
        // A null canonical form stops here instead of reaching the handler.
        Objects.requireNonNull(type);
        // Tags whose contents are empty are not passed on.
        if (type instanceof Tag && type.getContents().isEmpty())
            return;
        handler.accept(type);
    }
}
