/*
 * Leaves every method unvisited by default: visitMethod ignores its arguments and returns null
 * unless a subclass overrides it.
 */
package app.collect;

/**
 * Receives the parts of a class as a class reader visits them (ASM's ClassVisitor role); a method
 * gets no visitor unless a subclass gives one.
 */
public abstract class BaseVisitor {
    public DelegatingVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        return null;
    }
}
