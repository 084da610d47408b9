/*
 * Pairs a method with the code its ClassContext holds for it, and chooses at construction which
 * kind of info to build. of asks codeOf first: a method with code, or an abstract method, gets a
 * plain TargetInfo, and any other method gets an OpaqueTargetInfo. resolveAccess compiles the code
 * for the program, derives a constraint from it with a Checker, and asks CheckerFactory whether
 * that constraint allows the target class.
 */
package analysis.resolve;

import app.collect.Checker;
import app.collect.CheckerFactory;
import app.collect.CodeEmitter2;
import app.collect.MethodResolver;

/**
 * What the program holds of a method that calls may target: its code when it was read
 * (ClassContext.codeOf), none for an abstract method, an OpaqueTargetInfo when it has code that
 * the program did not read.
 */
public class TargetInfo {
    public final ClassContext<?> context;
    public final Context2 method;
    public final Layout code;

    protected TargetInfo(ClassContext<?> context, Context2 method, Layout code) {
        this.context = context;
        this.method = method;
        this.code = code;
    }

    public static TargetInfo of(ClassContext<?> context, Context2 method) {
        Layout code = context.codeOf(method.element);
        // An abstract method without code reaches the first branch with code null, so hasCode is
        // false for it.
        return code != null || method.element.isAbstract() ? new TargetInfo(context, method, code)
                : new OpaqueTargetInfo(context, method);
    }

    public final boolean hasCode() {
        return code != null;
    }

    public final TargetInfo getCode() {
        return this;
    }

    /** ACCEPTED when the code may go into the class, as the constraint of what it names says. */
    public final MethodResolver.AccessResult resolveAccess(Context2 caller, ClassContext<?> program, Tag into, Context2 method) {
        app.resolve.AccessResult constraint = new Checker(program, null, null)
                .constraint(CodeEmitter2.compile(program, method, code), method);
        return CheckerFactory.INSTANCE.allows(constraint, into, program) ? MethodResolver.AccessResult.ACCEPTED
                : MethodResolver.AccessResult.REJECTED;
    }
}
