/*
 * Static forwarders to Kotlin's Intrinsics for parameter null checks and null-tolerant equality.
 * The private constructor keeps the class from being instantiated.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null check and equality test of compiled Kotlin code; Kotlin's Intrinsics does the work.
 */
public final class RuntimeChecks {

    private RuntimeChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
