/*
 * Models a boolean OR of two subexpressions: it can be true if either side can, can be false only
 * if both can, and is constant only if both sides are.
 */
package app.collect;

public final class LogicalOrExpr extends BoolExpr {
    public final BoolExpr left;
    public final BoolExpr right;

    @Override
    public final boolean canBeFalse() {
        return this.left.canBeFalse() && this.right.canBeFalse();
    }

    @Override
    public final boolean canBeTrue() {
        return this.left.canBeTrue() || this.right.canBeTrue();
    }

    @Override
    public final boolean isConstant() {
        return this.left.isConstant() && this.right.isConstant();
    }

    public LogicalOrExpr(BoolExpr boolExpr) {
        this.left = boolExpr;
        this.right = BoolExpr.FALSE;
    }
}
