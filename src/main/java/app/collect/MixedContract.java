/*
 * Joins Labeled and Counted into one type, adding no members.
 */
package app.collect;

public interface MixedContract extends Labeled, Counted {
}
