/*
 * Receives, through write, one element for each method that is let through.
 */
package app.collect;

import analysis.resolve.Element;

/** Takes the methods that a filter lets through (CodeSequenceFilter). */
public interface OutputSink {
    void write(Element element);
}
