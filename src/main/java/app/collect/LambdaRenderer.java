/*
 * Builds a function-type string by reflecting on the lambda's class and formatting the parameter
 * and return types of the first non-bridge invoke it declares.
 */
package app.collect;

import java.lang.reflect.Method;
import java.util.StringJoiner;

/**
 * Renders a lambda object as its function type, "(java.lang.Object) -> java.lang.Object", from
 * the invoke method that its class declares.
 */
public final class LambdaRenderer {
    private LambdaRenderer() {}

    public static String render(Object lambda) {
        for (Method method : lambda.getClass().getDeclaredMethods()) {
            // Bridge methods are skipped because their erased signatures would show Object in
            // place of the real types. getDeclaredMethods has no set order, so with several
            // non-bridge invoke overloads any one may be chosen.
            if (method.getName().equals("invoke") && !method.isBridge()) {
                StringJoiner parameters = new StringJoiner(", ", "(", ")");
                for (Class<?> type : method.getParameterTypes()) {
                    parameters.add(type.getTypeName());
                }
                return parameters + " -> " + method.getReturnType().getTypeName();
            }
        }
        return lambda.getClass().getName();
    }
}
