package app.collect;

/** An entry of class-file code that only carries debug information. */
public interface DebugNode {
}
