/*
 * Holds, for one constructor call, the candidates known for its arguments, as a public list stored
 * as given.
 */
package analysis.resolve;

import java.util.List;

import app.collect.Candidate;

/** A context in which a class is made: what is known of the arguments of the constructor call (ValueCache). */
public final class ElementContext {
    public final List<Candidate> arguments;

    public ElementContext(List<Candidate> arguments) {
        this.arguments = arguments;
    }
}
