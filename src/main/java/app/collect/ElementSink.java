package app.collect;

/** An OutputSink, as a filter is made with it. */
public interface ElementSink extends OutputSink {
}
