/*
 * Joins ForEachMap and Sequenced into one type, adding no members.
 */
package app.collect;

public interface CombinedSource extends ForEachMap, Sequenced {
}
