package app.collect;

/**
 * The register IR's conditional jump (issue 14) names its comparison operators here; this branch
 * holds only the operators, which the class-file jumps (CompareJump) take as well.
 */
public class Comparison {
    public enum Op {
        EQ, NE, LT, GE, GT, LE;

        /** Whether the comparison holds for a negative, zero or positive difference. */
        public boolean holds(long difference) {
            switch (this) {
                case EQ:
                    return difference == 0;
                case NE:
                    return difference != 0;
                case LT:
                    return difference < 0;
                case GE:
                    return difference >= 0;
                case GT:
                    return difference > 0;
                default:
                    return difference <= 0;
            }
        }
    }
}
