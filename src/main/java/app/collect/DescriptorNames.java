package app.collect;

/** Class names in their source form ("java.lang.String") and as descriptors ("Ljava/lang/String;"). */
public final class DescriptorNames {
    private DescriptorNames() {
    }

    /** True when the text is a class name in source form: identifiers joined by dots. */
    public static boolean isDescriptor(String name) {
        if (name.isEmpty()) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The descriptor of a class name in source form, or null when the text is none. */
    public static String toClassNameOrNull(String name) {
        return isDescriptor(name) ? "L" + name.replace('.', '/') + ";" : null;
    }
}
