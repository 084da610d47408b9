/*
 * Holds the parts of a dynamic constant in final fields. The arguments array is stored as passed,
 * not copied, so later changes the caller makes to it remain visible here.
 */
package app.collect;

/**
 * A constant computed by a bootstrap method (ASM's ConstantDynamic): name, descriptor, bootstrap
 * method and its static arguments.
 */
public final class DynamicConstant {
    public final String name;
    public final String descriptor;
    public final MethodProto bootstrap;
    public final Object[] arguments;

    public DynamicConstant(String name, String descriptor, MethodProto bootstrap, Object... arguments) {
        this.name = name;
        this.descriptor = descriptor;
        this.bootstrap = bootstrap;
        this.arguments = arguments;
    }
}
