/*
 * Base for instructions that always report themselves as typed and complete and return themselves
 * from self and asTyped. Those four answers are final, while matches (false) and check are
 * defaults that a subclass can override.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

public abstract class AbstractTypedKey extends AbstractInstruction {

    public static final int DEFAULT_FLAG = 0;

    public AbstractTypedKey(Block owner) {
        super(owner);
    }

    @Override
    public final boolean isTyped() {
        return true;
    }

    @Override
    public final AbstractTypedKey self() {
        return this;
    }

    @Override
    public final AbstractTypedKey asTyped() {
        return this;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public boolean matches(ClassContext type, Context2 tag) {
        return false;
    }

    @Override
    public AccessCheck.AccessResult check(AccessCheck.MethodResolver context, Context2 tag) {
        return AccessCheck.AccessResult.UNRESOLVED;
    }
}
