/*
 * Delegating visitor that carries a method's Binding, its owner class name and whether frames are
 * computed automatically, all read by ClassTransforms.emitMethod.
 */
package app.bytecode;

import flow.Binding;
import visitor.DelegatingVisitor;

public class MethodHolder extends DelegatingVisitor {

    public final boolean autoFrames;
    public final Binding methodNode;

    public MethodHolder(String className, boolean autoFrames, Binding methodNode) {
        super(589824, className);
        this.autoFrames = autoFrames;
        this.methodNode = methodNode;
    }

    public String getOwnerName() {
        // Reads the name field inherited from the superclass.
        return name;
    }

    public boolean getAutoFrames() {
        return autoFrames;
    }

    public Binding getMethodNode() {
        return methodNode;
    }
}
