package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class KeyedCallback extends Lambda implements Function1 {
    public final ExtensionBlock $block;
    public final Holder $scope;
    public final String $tripId;

    public KeyedCallback(String str, Holder scope, ExtensionBlock extensionBlock) {
        super();
        this.$tripId = str;
        this.$scope = scope;
        this.$block = extensionBlock;
    }

    @Override
    public final Object invoke(Object obj) {
        CarpoolFlagsScope2 carpoolFlagsScope2 = (CarpoolFlagsScope2) obj;
        Intrinsics.checkNotNullParameter(carpoolFlagsScope2, "it");
        // The extra part is set only when a trip id is present. The optional part is always
        // replaced with the built flags.
        if (this.$tripId != null) {
            Holder.current(this.$scope).setExtraPart(this.$block.invoke(this.$tripId));
        }
        Holder.current(this.$scope).setOptionalPart(carpoolFlagsScope2.build());
        return Status.OK;
    }
}
