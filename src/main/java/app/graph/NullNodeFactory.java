/*
 * Provides one shared Node, created when the class loads, whose newKey and visitNode both reject
 * the call by throwing ValidationException.
 */
package app.graph;

import app.collect.KeyLookup;
import app.collect.ValidationException;

public final class NullNodeFactory extends Node {

    public static NullNodeFactory instance;

    static {
        instance = new NullNodeFactory();
    }

    public static NullNodeFactory getInstance() {
        return instance;
    }

    @Override
    public KeyLookup.Result newKey() {
        throw new ValidationException();
    }

    @Override
    public Annotated.Type visitNode(Item node) {
        throw new ValidationException();
    }
}
