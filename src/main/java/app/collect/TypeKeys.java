/*
 * Turns a Java class into its Kotlin class object, which serves as an extension type key.
 */
package app.collect;

import kotlin.jvm.internal.Reflection;

/**
 * The key of an extension type: the Kotlin class of the extension.
 */
public final class TypeKeys {
    private TypeKeys() {}

    public static Object forClass(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
