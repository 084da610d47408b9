/*
 * Turns an ldc operand token into the constant an ASM emitter takes: a String, a boxed number, or
 * an ASM Type for a method type, array or class. Quoted tokens go through unquote; tokens starting
 * with a digit or '-' are numbers, and every other token is a type.
 */
package app.bytecode2;

import org.objectweb.asm.Type;

import errors.AssemblyException;

/**
 * Reads an ldc operand: a quoted string, a number (with L, F or D for long, float and double; a
 * decimal point alone gives a double; 0x for hex int or long), a method type "(..)..", or a class by internal name or
 * array descriptor.
 */
public class ConstantParser {
    public static Object parse(String token) {
        if (token.startsWith("\"")) {
            return unquote(token);
        }
        // The suffix is upper-cased, so "5l" and "5L" are both longs; number is the token without
        // its last character.
        char last = Character.toUpperCase(token.charAt(token.length() - 1));
        String number = token.substring(0, token.length() - 1);
        try {
            if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') {
                if (last == 'L') {
                    return Long.decode(number);
                }
                // Hex is tried before the F and D suffixes because those are also hex digits:
                // "0xFF" must be the int 255, not a float.
                if (token.contains("0x")) {
                    return Integer.decode(token);
                }
                switch (last) {
                    case 'F': return Float.valueOf(number);
                    case 'D': return Double.valueOf(number);
                    default: return token.contains(".") ? (Object) Double.valueOf(token) : Integer.decode(token);
                }
            }
        } catch (NumberFormatException e) {
            throw new AssemblyException("Not a number", token);
        }
        if (token.startsWith("(")) {
            return Type.getMethodType(token);
        }
        return token.startsWith("[") ? Type.getType(token) : Type.getObjectType(token);
    }

    public static String unquote(String token) {
        if (token.length() < 2 || !token.endsWith("\"")) {
            throw new AssemblyException("Unterminated string", token);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < token.length() - 1; i++) {
            char c = token.charAt(i);
            if (c == '\\') {
                c = token.charAt(++i);
                switch (c) {
                    case 'n': c = '\n'; break;
                    case 't': c = '\t'; break;
                    case 'r': c = '\r'; break;
                    case 'u': c = (char) Integer.parseInt(token.substring(i + 1, i + 5), 16); i += 4; break;
                    default: break;
                }
            }
            text.append(c);
        }
        return text.toString();
    }
}
