/*
 * A marker interface adding nothing beyond what Visitable declares.
 */
package app.collect;

public interface Handle extends Visitable {}
