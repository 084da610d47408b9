/*
 * Looks through a type's extensions for the first TypedImpl and reads its annotations and raw
 * flag; a type without one has no annotations and is not raw.
 */
package app.collect;

import java.util.Collections;
import java.util.List;

/** What the JVM extension records of a type: its annotations and whether it is raw. */
public final class SpecAccess {
    private SpecAccess() {}

    static TypedImpl jvm(TypeNode type) {
        for (Typed extension : type.extensions) {
            if (extension instanceof TypedImpl) {
                return (TypedImpl) extension;
            }
        }
        return null;
    }

    public static List<AnnotationModel> exportsOf(TypeNode type) {
        TypedImpl jvm = jvm(type);
        // Hands back the extension's own list, not a copy.
        return jvm == null ? Collections.emptyList() : jvm.annotations;
    }

    public static boolean isOpenModule(TypeNode type) {
        TypedImpl jvm = jvm(type);
        return jvm != null && jvm.raw;
    }
}
