package app.binding;

import java.nio.charset.StandardCharsets;

import app.collect.Sink;

/**
 * A symbol binding that is shared across scopes.
 */
public final class SharedBinding extends SymbolBase {
    public final boolean shared;

    public SharedBinding(int index, String path, boolean shared) {
        super(index, path, false);
        this.shared = shared;
    }

    /**
     * The extra argument is ignored, so this behaves the same as the three-argument constructor.
     */
    public SharedBinding(int index, String path, boolean shared, int extra) {
        this(index, path, shared);
    }

    /**
     * Check if the binding is global.
     *
     * @return true if the binding is global
     */
    @Override
    public final boolean isGlobal() {
        // A binding is global exactly when it has no items. writeTo uses the same test.
        return getItems().isEmpty();
    }

    /**
     * Check if the binding is shared.
     *
     * @return true if the binding is shared
     */
    @Override
    public final boolean isShared() {
        return shared;
    }

    @Override
    public final boolean data() {
        return false;
    }

    @Override
    public final void writeTo(Sink sink) {
        // Writes a UTF-8 tag, "global" or "fixed", then the shared flag. Readers must consume both
        // in this order.
        sink.writeString(getItems().isEmpty() ? "global" : "fixed", StandardCharsets.UTF_8);
        sink.writeBoolean(shared);
    }
}
