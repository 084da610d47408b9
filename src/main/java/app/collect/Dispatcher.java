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

    /**
     * Hands a node, at its index and with the values bound to it (BoundConsumer), to the driver,
     * which gives what the node is dispatched to.
     */
    static Object dispatch(boolean limit, int strict, Scope2 listener, analysis.resolve.ProgramOptions.Settings mapper,
            analysis.resolve.ClassContext store, java.util.function.Function driver, app.parser.ParserHandler text,
            String row, Integer index, ChainNode node) {
        return driver.apply(node);
    }
}
