/*
 * Factory contract that builds an Annotator from a ReturnContract and a Multiplicity.
 */
package app.collect;

public interface Creator {
   Annotator create(ReturnContract settings, Multiplicity context);
}
