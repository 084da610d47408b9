package app.crash.core;

/**
 * A KeyProvider that holds a fixed int key.
 */
public final class DispatchKey implements KeyProvider {
    /**
     * Set once at construction; key() always returns this value.
     */
    public final int key;

    public DispatchKey(int key) {
        this.key = key;
    }

    @Override
    public int key() {
        return key;
    }

    @Override
    public void reset() {
        // No internal state to reset.
    }
}
