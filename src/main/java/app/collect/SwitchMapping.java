package app.collect;

public abstract class SwitchMapping {
    /**
     * The array has one slot per Category ordinal, and each slot holds a case number from 1 to 5.
     * Slots never assigned stay 0, and NoSuchFieldError is caught so a constant missing at run
     * time is skipped.
     */
    public static final int[] $SwitchMap$collect$ValueKind = new int[Category.values().length];

    static {
        try {
            $SwitchMap$collect$ValueKind[Category.OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$collect$ValueKind[Category.INT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // slot 2 is filled by its fixed ordinal
            Category objectKind = Category.OBJECT;
            $SwitchMap$collect$ValueKind[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$collect$ValueKind[Category.LONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // slot 4 is filled by its fixed ordinal
            Category objectKind = Category.OBJECT;
            $SwitchMap$collect$ValueKind[4] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
