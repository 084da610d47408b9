package app.collect;

/** The options of a dataflow analysis over a body (SourceNodeBase). */
public interface Parent {
    /** The most block visits the analysis makes before it gives up. */
    int maxVisits();
}
