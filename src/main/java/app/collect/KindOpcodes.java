/*
 * Maps a Category to its load opcode through KindSwitchMaps: the category's ordinal picks a case
 * number, and the case gives the opcode. For example, INT has case 2, which gives 21.
 */
package app.collect;

/**
 * The load opcode of each category (iload 21, lload 22, fload 23, dload 24, aload 25), as
 * ArgSlot writes them.
 */
public final class KindOpcodes {
    private KindOpcodes() {
    }

    public static int opcodeFor(Category category) {
        switch (KindSwitchMaps.$SwitchMap$app$collect$Kind[category.ordinal()]) {
            case 1: return 25;
            case 2: return 21;
            case 3: return 23;
            case 4: return 22;
            case 5: return 24;
            // A Category whose slot was left unset in the table holds 0, matches no case and ends
            // here.
            default: throw new ValidationException("Unexpected type " + category);
        }
    }
}
