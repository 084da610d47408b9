package app.emit;

/** What a scope emits into. */
public interface Ref {
}
