package app.collect;

/** A finished hash value. */
public abstract class HashContext {
    /** Read by hashers only to touch this class; its value means nothing. */
    public static final int INSTANCE = 0;
}
