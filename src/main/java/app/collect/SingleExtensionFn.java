/*
 * Kotlin one-argument lambda applied to a MetadataSerializerExtension receiver. It reads the note
 * from the captured NoteHolder and checks it is non-null. It then asks the receiver, cast to
 * MetadataExtension, to create a lambda extension from the captured Context3, that note and the
 * captured ExtensionBlock, and returns the result.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SingleExtensionFn extends Lambda implements Function1 {
    public final Context3 $extension;
    public final ExtensionBlock $block;
    public final NoteHolder $scope;

    public SingleExtensionFn(Context3 context3, NoteHolder holder, ExtensionBlock extensionBlock) {
        super(1);
        this.$extension = context3;
        this.$scope = holder;
        this.$block = extensionBlock;
    }

    @Override
    public final Object invoke(Object obj) {
        // The receiver must be a MetadataSerializerExtension, otherwise the cast below throws
        // ClassCastException.
        MetadataSerializerExtension $this$applySingleExtension = (MetadataSerializerExtension) obj;
        // Throws NullPointerException naming "$this$applySingleExtension" if the receiver is null.
        Intrinsics.checkNotNullParameter($this$applySingleExtension, "$this$applySingleExtension");
        Context3 context3 = this.$extension;
        NoteSource scopeNote = this.$scope.getNote();
        // A null note from getNote fails here with NullPointerException before
        // createLambdaExtension is reached.
        Intrinsics.checkNotNullExpressionValue(scopeNote, "t");
        // The receiver is cast a second time, to MetadataExtension, so it must implement that type
        // as well.
        return ((MetadataExtension) $this$applySingleExtension).createLambdaExtension(context3, scopeNote, this.$block);
    }
}
