package app.collect;

/**
 * A boolean expression, such as the guard of a call: what values it can take. One that is not
 * known may be true or false; TRUE and FALSE are the constants.
 */
public class BoolExpr {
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
}
