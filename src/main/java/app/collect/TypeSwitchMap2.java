/*
 * Builds a table from PrimitiveKind ordinals to switch labels, filled once when the class
 * initializes.
 */
package app.collect;

public abstract class TypeSwitchMap2 {
    // Maps PrimitiveKind ordinals to switch case labels.
    public static final int[] $SwitchMap$app$collect$PrimitiveKind = new int[PrimitiveKind.cachedValues().length];

    static {
        // Each store sits in its own try, so a NoSuchFieldError for one constant leaves that slot
        // at 0 while the remaining stores still run.
        try {
            $SwitchMap$app$collect$PrimitiveKind[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$collect$PrimitiveKind[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$collect$PrimitiveKind[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$collect$PrimitiveKind[PrimitiveKind.LONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$collect$PrimitiveKind[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$collect$PrimitiveKind[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$collect$PrimitiveKind[PrimitiveKind.INT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
