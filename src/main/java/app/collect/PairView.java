/*
 * Each accessor is abstract, so an implementation decides what the two delegates are.
 */
package app.collect;

import analysis.resolve.Collected;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;

/** Two method definitions seen as one: the first gives the definition, its key and its class. */
public interface PairView {
    Element element();

    Collected firstDelegate();

    Collected secondDelegate();

    Key key();

    Frame frame();
}
