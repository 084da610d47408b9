/*
 * Holds attribute identifiers as constants: three int arrays of large ids, and small int constants
 * that range from 0 to 9. The arrays overlap: 2130968871 appears in both forAttrs and
 * instanceofAttrs, and 2130968873 appears in both forAttrs and packageAttrs.
 */
package app.resources;

public final class AttrIds {
    // <ATTRIBUTES>

    // attr: forAttrs
    public static final int[] forAttrs =
    {
        2130968871,
        2130968873,
        2130968880
    };
    /**
     * Values repeat across names, so a value alone does not identify one constant; continueAttr,
     * newAttr and publicAttr are all 0.
     */
    public static final int abstractAttr = 3;
    public static final int breakAttr = 2;
    public static final int catchAttr = 6;
    public static final int classAttr = 8;
    public static final int continueAttr = 0;
    public static final int dataAttr = 1;

    // attr: packageAttrs
    public static final int[] packageAttrs =
    {
        2130968867,
        2130968868,
        2130968872,
        2130968873,
        2130968874,
        2130968875,
        2130968876,
        2130968877,
        2130968878,
        2130968879
    };
    public static final int finalAttr = 1;

    public static final int funAttr = 3;

    // attr: instanceofAttrs
    public static final int[] instanceofAttrs =
    {
        2130968869,
        2130968870,
        2130968871,
        2130968881
    };
    /**
     * importAttr, at 9, is the largest of the small constants.
     */
    public static final int importAttr = 9;
    public static final int nativeAttr = 5;

    public static final int newAttr = 0;
    public static final int publicAttr = 0;

    public static final int staticAttr = 4;
    public static final int strictfpAttr = 2;

    public static final int switchAttr = 2;
    public static final int synchronizedAttr = 7;
    public static final int thisAttr = 1;

    // </ATTRIBUTES>
}
