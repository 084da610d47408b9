/*
 * Sets up a static getter for one class constant. The constructor names a method "get" on the
 * binder's root, returning a class tag, and registers an item that later binds that method with
 * its code. setElement records the class the getter ends up in, and instantiate gives the call
 * that replaces each use.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import app.binding.Binder;
import app.binding.BindingWrapper;

/**
 * A class constant moved into a synthesized class (CachedResolver): the class gets a static
 * method that gives the constant, and each use of the constant becomes a call of it.
 */
public final class CachedEntry {
    public final Key method;
    public final ClassContext context;
    public final Context2 caller;
    public final ClassExpr constant;
    /**
     * Null until setElement is called.
     */
    public ElementInfo element;

    public CachedEntry(Binder builder, ClassContext context, Context2 caller, ClassExpr constant) {
        Descriptor factory = builder.getOwner();
        Namespace proto = factory.createNamespace(factory.classTag);
        // method is assigned before addItem because the registered item reads method.name when it
        // runs.
        this.method = factory.createKey(builder.getRoot(), proto, "get");
        this.context = context;
        this.caller = caller;
        this.constant = constant;
        builder.addItem(item -> {
            // 0x1000 is the class-file synthetic flag, combined here with public and static.
            BindingWrapper wrapper = ((BindingWrapper) item).bind(method.name).where(proto)
                    .with(AccessFlags.of(java.lang.reflect.Modifier.PUBLIC | java.lang.reflect.Modifier.STATIC | 0x1000));
            // The getter's code is the constant followed by a TypeInsn of object kind.
            wrapper.setHandler(key -> new Code(key.tag, 1, 0, Arrays.asList(constant, new TypeInsn(Category.OBJECT))));
        });
    }

    /** The synthesized class. */
    public void setElement(ElementInfo element) {
        this.element = element;
    }

    /** A call of the method that gives the constant (invokestatic, 184). */
    public Collection instantiate(ClassExpr use, ClassConstantProvider.Sink log, Context2 method, TypeNameWriter writer) {
        return Collections.singletonList(new MethodInsn(184, this.method, false));
    }
}
