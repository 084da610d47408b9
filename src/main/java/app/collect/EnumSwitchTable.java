package app.collect;

public abstract class EnumSwitchTable {
    /**
     * Sized by the enum's constant count; slots never assigned stay 0.
     */
    public static final int[] $SwitchMap$app$collect$ValueKind = new int[Category.values().length];

    static {
        // Each slot sits in its own try, so a missing constant skips only that slot.
        try {
            $SwitchMap$app$collect$ValueKind[Category.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Slots 2 and 4 are written by fixed index, not by constant, so they do not follow a
            // reordering of Category.
            $SwitchMap$app$collect$ValueKind[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$collect$ValueKind[Category.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$collect$ValueKind[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$collect$ValueKind[Category.OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
