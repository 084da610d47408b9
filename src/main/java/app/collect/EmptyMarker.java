package app.collect;

// Shared extent for which both flags are false.
public final class EmptyMarker extends Extent {
    /**
     * Single shared instance. getInstance always returns this object.
     */
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    public static EmptyMarker getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public boolean isNonEmpty() {
        return false;
    }
}
