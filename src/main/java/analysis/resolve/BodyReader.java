/*
 * Wraps one CompositeNode, which body() returns as it was given.
 */
package analysis.resolve;

/** The debug information of a method's code. */
public final class BodyReader {
    public final CompositeNode body;

    public BodyReader(CompositeNode body) {
        this.body = body;
    }

    public CompositeNode body() {
        return body;
    }
}
