/*
 * Fills, once at class load, an int table that KindOpcodes switches on.
 */
package app.collect;

/**
 * Case numbers for switches over Category, indexed by ordinal: object 1, int 2, float 3, long 4,
 * double 5.
 */
public final class KindSwitchMaps {
    private KindSwitchMaps() {
    }

    /**
     * Sized to every Category ordinal so that any category can index it; slots for categories not
     * listed below stay 0, which makes KindOpcodes throw.
     */
    public static final int[] $SwitchMap$app$collect$Kind = new int[Category.all().length];

    static {
        $SwitchMap$app$collect$Kind[Category.OBJECT.ordinal()] = 1;
        $SwitchMap$app$collect$Kind[Category.INT.ordinal()] = 2;
        $SwitchMap$app$collect$Kind[Category.FLOAT.ordinal()] = 3;
        $SwitchMap$app$collect$Kind[Category.LONG.ordinal()] = 4;
        $SwitchMap$app$collect$Kind[Category.DOUBLE.ordinal()] = 5;
    }
}
