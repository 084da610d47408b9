package app.collect;

/** A node that tracing visits (ClassGraphWriter.visitNode); no file reads one. */
public interface VisitedNode {
}
