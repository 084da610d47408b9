/*
 * Holds a fixed table that turns a CfType's ordinal into a case number for switches over CfType.
 */
package app.collect;

/**
 * Case numbers for switches over CfType, indexed by ordinal: the int-like types 1 to 4, then
 * long 5, float 6 and double 7.
 */
public final class CfTypeSwitchMap {
    private CfTypeSwitchMap() {
    }

    /**
     * The array is sized by CfType.values(), so any constant the static block does not set keeps
     * the value 0.
     */
    public static final int[] SWITCH_MAP = new int[CfType.values().length];

    static {
        SWITCH_MAP[CfType.BYTE.ordinal()] = 1;
        SWITCH_MAP[CfType.CHAR.ordinal()] = 2;
        SWITCH_MAP[CfType.SHORT.ordinal()] = 3;
        SWITCH_MAP[CfType.INT.ordinal()] = 4;
        SWITCH_MAP[CfType.LONG.ordinal()] = 5;
        SWITCH_MAP[CfType.FLOAT.ordinal()] = 6;
        SWITCH_MAP[CfType.DOUBLE.ordinal()] = 7;
    }
}
