/*
 * Forwards each call unchanged to Intrinsics.checkNotNullParameter; the private constructor leaves
 * the class without instances.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter null check of compiled Kotlin code; Kotlin's Intrinsics does the work.
 */
public final class ParameterChecks {

    private ParameterChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
