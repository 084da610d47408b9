/*
 * Converts between JVM descriptors and Java spellings. It splits a method descriptor into argument
 * and return types, builds an object descriptor from a dotted name, and prints a field descriptor
 * as Java source. Parsing rests on typeEnd, which measures one field type, and every malformed
 * descriptor it parses ends in a ValidationException.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between JVM descriptors and the names the descriptor model (jvm.descriptor2) prints.
 */
public final class TypeNames {
    private TypeNames() {
    }

    /** The argument descriptors of a method descriptor such as "(I[Ljava/lang/String;)V", in order. */
    public static List<String> extractArguments(String methodDescriptor) {
        int close = methodDescriptor.indexOf(')');
        if (!methodDescriptor.startsWith("(") || close < 0) {
            throw new ValidationException(Messages.concat("Invalid method descriptor: ", methodDescriptor));
        }
        List<String> arguments = new ArrayList<>();
        // For example, "(I[Ljava/lang/String;)V" yields "I" (index 1 to 2), then
        // "[Ljava/lang/String;" (index 2 to just past the semicolon); "()V" yields an empty list.
        for (int start = 1; start < close; ) {
            int end = typeEnd(methodDescriptor, start, close);
            arguments.add(methodDescriptor.substring(start, end));
            start = end;
        }
        return arguments;
    }

    /** The return descriptor of a method descriptor: the one type after ')'. */
    public static String extractReturnType(String methodDescriptor) {
        int close = methodDescriptor.indexOf(')');
        String result = methodDescriptor.substring(close + 1);
        // "V" is the only non-field return type accepted; anything else must be exactly one field
        // type, so "II" or an empty return fails.
        if (close < 0 || !result.equals("V") && (result.isEmpty() || typeEnd(result, 0, result.length()) != result.length())) {
            throw new ValidationException(Messages.concat("Invalid method descriptor: ", methodDescriptor));
        }
        return result;
    }

    /** A Java class name such as "java.util.List" as the model stores a class: "Ljava/util/List;". */
    public static String toInternalName(String javaName) {
        return "L" + javaName.replace('.', '/') + ";";
    }

    /** The Java spelling of a field descriptor: "I" gives int, "[Ljava/lang/String;" gives java.lang.String[]. */
    public static String toTypeName(String descriptor) {
        switch (descriptor.charAt(0)) {
            case 'Z': return "boolean";
            case 'B': return "byte";
            case 'C': return "char";
            case 'S': return "short";
            case 'I': return "int";
            case 'F': return "float";
            case 'J': return "long";
            case 'D': return "double";
            case 'V': return "void";
            // Arrays recurse one dimension at a time, so "[[I" gives int[][].
            case '[': return toTypeName(descriptor.substring(1)) + "[]";
            case 'L': return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
            default: throw new ValidationException(Messages.concat("Invalid descriptor: ", descriptor));
        }
    }

    // The index just past the field type that starts at start; the type must end before limit.
    private static int typeEnd(String text, int start, int limit) {
        int at = start;
        while (at < limit && text.charAt(at) == '[') {
            at++;
        }
        // A primitive after any array dimensions ends the type; V is not among them, so a void
        // argument is rejected.
        if (at < limit && "ZBCSIFJD".indexOf(text.charAt(at)) >= 0) {
            return at + 1;
        }
        int semicolon = text.indexOf(';', at);
        // An object type needs at least one name character and a semicolon before limit, so "L;"
        // fails, and so does a name whose semicolon lies past the closing parenthesis.
        if (at < limit && text.charAt(at) == 'L' && semicolon > at + 1 && semicolon < limit) {
            return semicolon + 1;
        }
        throw new ValidationException(Messages.concat("Invalid descriptor: ", text));
    }
}
