/*
 * Declares four layout identifiers, whose values run consecutively from 2131820671 to 2131820674.
 */
package app.resources;

public final class LayoutIds {
    public static final int breakLayout = 2131820674;
    public static final int finalLayout = 2131820673;
    public static final int forLayout = 2131820671;
    public static final int publicLayout = 2131820672;
}
