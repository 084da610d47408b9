/*
 * Constant node holding an opcode and a string; accepting a visitor reports both through
 * visitMultiANewArrayInsn before the base visit, substitute ignores the map and returns a copy,
 * and its kind is 3.
 */
package app.collect;

import java.util.Map;

public final class StringConstant extends ConstantBase {
    public String value;

    public StringConstant(int i, String str) {
        super(i);
        this.value = str;
    }

    @Override
    public final void accept(DelegatingVisitor delegatingVisitor) {
        delegatingVisitor.visitMultiANewArrayInsn(this.opcode, this.value);
        visitBase(delegatingVisitor);
    }

    @Override
    public final ConstantBase substitute(Map map) {
        return new StringConstant(this.opcode, this.value).sameAs(this);
    }

    @Override
    public final int getKind() {
        return 3;
    }
}
