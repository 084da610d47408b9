package app.collect;

/** An item that has a position among others; no file reads it through this type. */
public interface Indexed {
}
