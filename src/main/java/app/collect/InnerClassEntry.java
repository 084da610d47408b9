package app.collect;

/** An entry of a class's inner classes, as a class visitor collects it; the collector keeps none of its names. */
public final class InnerClassEntry {
}
