/*
 * Computes, once per container, one flag for each constructor and each function telling whether
 * its signature lookup returned non-null, then answers these by index. The arrays line up with the
 * lists given to create, so callers must use the same indices.
 */
package app.collect;

import java.util.List;

/**
 * Which constructors and functions of a container have a JVM signature recorded in their Kotlin
 * metadata; a member without one is written back without one.
 */
public final class NameMapper {
    public final boolean[] constructors;
    public final boolean[] functions;

    public NameMapper(boolean[] constructors, boolean[] functions) {
        this.constructors = constructors;
        this.functions = functions;
    }

    public static NameMapper create(List<?> constructors, List<?> functions) {
        // For example, three constructors of which only the second has a signature give {false,
        // true, false}.
        boolean[] constructorSignatures = new boolean[constructors.size()];
        for (int i = 0; i < constructorSignatures.length; i++) {
            constructorSignatures[i] = Builders.fromMember((AttributeInfo) constructors.get(i)) != null;
        }
        boolean[] functionSignatures = new boolean[functions.size()];
        for (int i = 0; i < functionSignatures.length; i++) {
            functionSignatures[i] = FunctionInfo.signatureOf((ElementNode) functions.get(i)) != null;
        }
        return new NameMapper(constructorSignatures, functionSignatures);
    }

    /** Whether the constructor at this index has a signature. */
    public boolean indexOf(int constructor) {
        // An index outside the list given to create throws ArrayIndexOutOfBoundsException.
        return constructors[constructor];
    }

    public boolean hasFunctionSignature(int function) {
        return functions[function];
    }
}
