/*
 * Holds what a call resolves to: the method key, the class frame and the found definition, all
 * fixed at construction. It also holds an owner and a prepared mark, which change later. The short
 * accessors are alternate names for these fields, and the parameter methods read from the method
 * key.
 */
package analysis.resolve;

import java.util.List;

import app.collect.GraphGenerator;

/** What a call resolves to (HandleFlowAnalyzer): its method, the class and the definition found. */
public final class Markers {
    public final Key method;
    public final Frame holder;
    public final Element definition;
    /** What owns the call site, when a graph is made for it. */
    public GraphGenerator owner;
    /**
     * False until prepare() is called; nothing here sets it back to false.
     */
    public boolean prepared;

    public Markers(Key method, Frame holder, Element definition) {
        this.method = method;
        this.holder = holder;
        this.definition = definition;
    }

    public Key open() {
        return method;
    }

    public Frame frame() {
        return holder;
    }

    public Element state() {
        return definition;
    }

    public Markers callSite() {
        return this;
    }

    public GraphGenerator owner() {
        return owner;
    }

    public void prepare() {
        prepared = true;
    }

    /**
     * Both parameter methods read the method key, not the definition.
     */
    public List<Tag> parameters() {
        return method.getParameterTypes();
    }

    public Tag parameterTag(int index) {
        return method.getParam(index);
    }
}
