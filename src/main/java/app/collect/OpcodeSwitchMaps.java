/*
 * Builds four lookup tables that map enum constants to small 1-based case numbers. Each table is
 * sized to one enum's constant count and indexed by ordinal, and any ordinal left unassigned reads
 * 0 from the array default. Each write sits in its own try block, so a NoSuchFieldError from a
 * missing constant skips only that entry. All tables are filled once in the static initializer, in
 * declaration order.
 */
package app.collect;

public abstract class OpcodeSwitchMaps {
    public static final int[] cfTypeMap = new int[CfType.values().length];
    public static final int[] tokenMap;
    public static final int[] categoryMap;
    public static final int[] stackOpMap;

    static {
        try {
            cfTypeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cfTypeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cfTypeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // INT's ordinal is read at run time rather than written as a literal. If it equals a
            // literal index written later, such as 5 or 6, the later write wins, so the order of
            // these blocks decides the stored number.
            cfTypeMap[CfType.INT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cfTypeMap[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cfTypeMap[CfType.LONG.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Index 6 requires CfType to have at least seven constants. A shorter enum throws
            // ArrayIndexOutOfBoundsException, which these catch clauses do not handle, and class
            // initialization fails.
            cfTypeMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        // Ordinals 0 through 7 map to 1 through 8, so Token2 needs at least eight constants.
        tokenMap = new int[Token2.values().length];
        try {
            tokenMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tokenMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // This table mixes literal indices 2 and 4 with the ordinals of INT, LONG and OBJECT. The
        // OBJECT write comes last, so it overrides index 2 or 4 if OBJECT has that ordinal.
        categoryMap = new int[Category.values().length];
        try {
            categoryMap[Category.INT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Category category = Category.OBJECT;
            categoryMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            categoryMap[Category.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Category category4 = Category.OBJECT;
            categoryMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            categoryMap[Category.OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        stackOpMap = new int[StackOp.Op.values().length];
        try {
            stackOpMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stackOpMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Swap gets 9 after literal ordinals 0 through 7 are filled. If Swap's ordinal is one
            // of those, 9 replaces the earlier number.
            stackOpMap[StackOp.Op.Swap.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
