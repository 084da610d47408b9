/*
 * Kotlin one-argument lambda that takes a MutableFlags and writes into the flags of the captured
 * FlagSource. It first writes the size from the ExtensionBlock's index for the captured string,
 * when that string is non-null. It then always writes the optional part, built from the argument,
 * and returns Status.OK.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class KeyedCallback extends Lambda implements Function1 {
    public final ExtensionBlock $block;
    public final FlagSource $scope;
    public final String $tripId;

    public KeyedCallback(String str, FlagSource scope, ExtensionBlock extensionBlock) {
        super(1);
        this.$tripId = str;
        this.$scope = scope;
        this.$block = extensionBlock;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableFlags carpoolFlagsScope2 = (MutableFlags) obj;
        // Throws NullPointerException with the parameter name "it" when the argument is null.
        Intrinsics.checkNotNullParameter(carpoolFlagsScope2, "it");
        // The flexibility id is written only when there is one; the upper bound always is.
        if (this.$tripId != null) {
            FlagSource.flagsOf(this.$scope).setSize(this.$block.getIndex(this.$tripId));
        }
        // build is called on the argument only here, after any size write, so the optional part
        // reflects the argument's state at invocation time.
        FlagSource.flagsOf(this.$scope).setOptionalPart(carpoolFlagsScope2.build());
        return Status.OK;
    }
}
