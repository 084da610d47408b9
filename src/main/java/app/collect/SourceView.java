/*
 * Marker interface combining VisitorNode and KeyedView, declaring no members of its own.
 */
package app.collect;

public interface SourceView extends VisitorNode, KeyedView {}
