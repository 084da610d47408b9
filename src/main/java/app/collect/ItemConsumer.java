/*
 * Function callback that casts its argument to a NoteSource, rejects null, hands it to the visitor
 * of the Environment given at construction, and always returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ItemConsumer extends RenderableBase implements Function1 {
    public final Environment context;

    public ItemConsumer(Environment environment) {
        this.context = environment;
    }

    @Override
    public final Object invoke(Object obj) {
        NoteSource noteSource = (NoteSource) obj;
        Intrinsics.checkNotNullParameter(noteSource, "it");
        this.context.getVisitor().visit(noteSource);
        return Status.CONTINUE;
    }
}
