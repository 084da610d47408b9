/*
 * Static checks and conversions between Class.forName-style names and JVM type descriptors.
 */
package app.collect;

/** Class names as Class.forName takes them ("java.lang.String", "[I") and the type descriptors they stand for. */
public final class Descriptors {
    private Descriptors() {
    }

    /** True for a binary class name, or an array descriptor in Class.forName's form. */
    public static boolean isDescriptor(String name) {
        // Counts array dimensions by stripping every leading '['. "[[I" leaves "I", a primitive
        // letter, and is accepted; a lone "[" leaves "" and is rejected.
        String element = name.replaceFirst("^\\[+", "");
        if (element.length() != name.length()) {
            return element.length() == 1 ? "ZBCSIJFD".contains(element)
                    : element.startsWith("L") && element.endsWith(";") && isDescriptor(element.substring(1, element.length() - 1));
        }
        // A plain name is dot-separated parts made of letters, digits, '$' and '_'.
        // "[Ljava.lang.String;" reaches this check as "java.lang.String" through the recursive
        // call.
        return !name.isEmpty() && !name.startsWith(".") && !name.endsWith(".") && !name.contains("..")
                && name.chars().allMatch(c -> c == '.' || c == '$' || c == '_' || Character.isLetterOrDigit(c));
    }

    /** The type descriptor of the name: "Ljava/lang/String;" for "java.lang.String", "[I" for "[I". */
    public static String unwrapDescriptor(String name) {
        return name.startsWith("[") ? name.replace('.', '/') : "L" + name.replace('.', '/') + ";";
    }

    /** The descriptor of the root class (MethodInliner2). */
    public static String object() {
        return "Ljava/lang/Object;";
    }
}
