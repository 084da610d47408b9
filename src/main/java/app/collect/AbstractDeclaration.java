/*
 * Declares a container of declarations as abstract pairs. Each visit method takes one
 * declaration's flags and name (a property also takes its getter's and setter's flags) and returns
 * the visitor for its parts. The get methods give the lists, and findTypeParameter looks up an
 * extension node by type.
 */
package app.collect;

import java.util.List;

/**
 * A container of declarations that keeps what is visited: functions, properties and type aliases,
 * and the extension nodes by type.
 */
public abstract class AbstractDeclaration {
    public abstract List getExceptions();

    /** A type alias. */
    public abstract ElementVisitor visitException(int flags, String name);

    public abstract List getAnnotations();

    /** A function. */
    public abstract ElementVisitor visitAnnotation(int flags, String name);

    public abstract List getInnerClasses();

    /** A property, with its flags and its getter's and setter's flags. */
    public abstract ChainedResolver visitInnerClass(int flags, String name, int getterFlags, int setterFlags);

    /** The extension node of the given type, or null. */
    public abstract TypeRef findTypeParameter(Context3 type);
}
