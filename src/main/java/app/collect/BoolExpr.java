/*
 * A three-state condition. TRUE and FALSE are the two Constant instances, which answer from their
 * flag. The base class answers true to both canBeTrue and canBeFalse, meaning unknown. isFinal and
 * isStatic are derived from isConstant.
 */
package app.collect;

/**
 * A condition as far as it is known: TRUE and FALSE are constants, any other expression may be
 * either until its subclass knows more.
 */
public class BoolExpr {
    /**
     * Constant is private to this class and made only here, so these two objects are the only
     * constants.
     */
    public static final BoolExpr TRUE = new Constant(true);
    public static final BoolExpr FALSE = new Constant(false);

    public boolean canBeTrue() {
        return true;
    }

    public boolean canBeFalse() {
        return true;
    }

    public boolean isConstant() {
        return false;
    }

    private static final class Constant extends BoolExpr {
        private final boolean value;

        Constant(boolean value) {
            this.value = value;
        }

        @Override
        public boolean canBeTrue() {
            return value;
        }

        @Override
        public boolean canBeFalse() {
            return !value;
        }

        @Override
        public boolean isConstant() {
            return true;
        }
    }

    /** Settled true. */
    public boolean isFinal() {
        // FALSE and every non-constant expression give false.
        return isConstant() && canBeTrue();
    }

    /** Known without running the code: a constant. */
    public boolean isStatic() {
        return isConstant();
    }
}
