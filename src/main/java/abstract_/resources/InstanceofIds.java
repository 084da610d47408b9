/*
 * Holds twenty-nine keyword-style and sixteen entry-prefixed int constants, and no two fields
 * share a value, so a number read at run time matches exactly one field of this class. As
 * compile-time constants the values are inlined into callers, and the same names in ForIds and
 * NewIds carry other numbers, so the class qualifier decides which value is used.
 */
package abstract_.resources;

public final class InstanceofIds {
	/**
	 * Keyword-named values lie between 2131230726 (forId) and 2131230786 (whenId) and are declared
	 * in alphabetical name order rather than value order.
	 */
	public static final int abstractId = 2131230741;
	public static final int breakId = 2131230730;
	public static final int catchId = 2131230753;
	public static final int classId = 2131230756;
	public static final int constId = 2131230785;
	public static final int continueId = 2131230743;
	public static final int dataId = 2131230745;
	public static final int doId = 2131230776;
	public static final int finalId = 2131230729;
	public static final int finallyId = 2131230775;
	public static final int forId = 2131230726;
	public static final int funId = 2131230747;
	public static final int ifId = 2131230763;
	public static final int implementsId = 2131230774;
	public static final int importId = 2131230757;
	public static final int instanceofId = 2131230733;
	public static final int nativeId = 2131230752;
	public static final int newId = 2131230734;
	public static final int packageId = 2131230742;
	public static final int privateId = 2131230778;
	public static final int publicId = 2131230728;
	public static final int returnId = 2131230777;
	public static final int staticId = 2131230750;
	public static final int strictfpId = 2131230746;
	public static final int switchId = 2131230736;
	public static final int synchronizedId = 2131230755;
	public static final int thisId = 2131230735;
	public static final int transientId = 2131230784;
	public static final int whenId = 2131230786;
	/**
	 * Entry values run from 2131230787 (entry0043), one past whenId, up to 2131230803 (entry0053),
	 * so each is above every keyword-named value here; declaration order is again not value order.
	 */
	public static final int entry0048 = 2131230792;
	public static final int entry004b = 2131230795;
	public static final int entry0051 = 2131230801;
	public static final int entry0045 = 2131230789;
	public static final int entry0050 = 2131230800;
	public static final int entry004d = 2131230797;
	public static final int entry004c = 2131230796;
	public static final int entry0053 = 2131230803;
	public static final int entry0043 = 2131230787;
	public static final int entry004e = 2131230798;
	public static final int entry0049 = 2131230793;
	public static final int entry0052 = 2131230802;
	public static final int entry0046 = 2131230790;
	public static final int entry004f = 2131230799;
	public static final int entry0047 = 2131230791;
	public static final int entry0044 = 2131230788;
}
