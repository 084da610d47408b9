package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Collected;
import app.metadata.Metadata;

/**
 * Only forEachPair must be implemented. The defaults report no metadata, wrapper or attributes,
 * and false for the flags.
 */
public interface Dispatcher {
    void forEachPair(Consumer<TargetItem> consumer1, Consumer<NodeWrapper> consumer2);

    default Metadata getMetadata() {
        return null;
    }

    default boolean isEnabled() {
        return false;
    }

    default NodeWrapper asWrapper() {
        return null;
    }

    default boolean isSynthetic() {
        return false;
    }

    default Collected getAttributes() {
        return null;
    }
}
