/*
 * Builds a DelegatingTypeVisitor from an integer id and a name.
 */
package app.collect;

public interface LabelFactory {
    DelegatingTypeVisitor createLabel(int id, String name);
}
