/*
 * Declares distinct int identifiers for fifteen views, with most values falling into a few runs of
 * consecutive numbers.
 */
package app.resources;

public final class ViewIds {
    // <VIEWS>

    public static final int abstractView = 2131362140;
    /**
     * forView through switchView take every value from 2131362003 to 2131362010.
     */
    public static final int breakView = 2131362006;
    public static final int continueView = 2131362444;
    /**
     * dataView, strictfpView, funView and staticView run from 2131362572 to 2131362575.
     */
    public static final int dataView = 2131362572;
    public static final int finalView = 2131362005;
    public static final int forView = 2131362003;
    public static final int funView = 2131362574;
    public static final int instanceofView = 2131362007;
    public static final int newView = 2131362008;
    public static final int packageView = 2131362443;
    public static final int publicView = 2131362004;
    public static final int staticView = 2131362575;
    public static final int strictfpView = 2131362573;
    public static final int switchView = 2131362010;
    public static final int thisView = 2131362009;

    // </VIEWS>
}
