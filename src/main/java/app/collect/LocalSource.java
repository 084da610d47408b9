/*
 * A Kotlin function object: each call casts its argument to AliasSource, adds it to the owner's
 * listener and answers Status.OK.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/** Adds each function that is written to the package's message. */
public final class LocalSource extends RenderableBase implements Function1 {
    public final BaseContext owner;

    public LocalSource(BaseContext owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object function) {
        this.owner.getListener().addEntry((AliasSource) function);
        return Status.OK;
    }
}
