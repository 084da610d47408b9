/*
 * Maps twenty-nine keyword-style names and seventeen entry-prefixed names to int constants;
 * nothing here computes or looks anything up, so the values matter only to code that reads them.
 * All fields are compile-time constants, which javac copies into each class that uses them, so
 * editing a number here has no effect on those classes until they are recompiled.
 */
package abstract_.resources;

public final class ForIds {
	/**
	 * The keyword-named block uses the same twenty-nine names as InstanceofIds and NewIds but
	 * holds different numbers, so ForIds.forId and NewIds.forId are not interchangeable.
	 */
	public static final int abstractId = 2130968588;
	public static final int breakId = 2130968582;
	public static final int catchId = 2130968637;
	public static final int classId = 2130968722;
	public static final int constId = 2130968913;
	public static final int continueId = 2130968604;
	public static final int dataId = 2130968607;
	public static final int doId = 2130968786;
	public static final int finalId = 2130968581;
	public static final int finallyId = 2130968785;
	public static final int forId = 2130968578;
	public static final int funId = 2130968617;
	public static final int ifId = 2130968781;
	public static final int implementsId = 2130968783;
	public static final int importId = 2130968732;
	public static final int instanceofId = 2130968583;
	public static final int nativeId = 2130968619;
	public static final int newId = 2130968584;
	public static final int packageId = 2130968600;
	public static final int privateId = 2130968807;
	public static final int publicId = 2130968579;
	public static final int returnId = 2130968787;
	public static final int staticId = 2130968618;
	public static final int strictfpId = 2130968608;
	public static final int switchId = 2130968586;
	public static final int synchronizedId = 2130968704;
	public static final int thisId = 2130968585;
	public static final int transientId = 2130968821;
	public static final int whenId = 2130968939;
	/**
	 * Entry constants are not listed in numeric order: entry028b = 2130969227 comes first, though
	 * entry016e = 2130968942 is smaller, so position in this list gives no ranking by value.
	 */
	public static final int entry028b = 2130969227;
	public static final int entry0323 = 2130969379;
	public static final int entry03ab = 2130969515;
	public static final int entry01f3 = 2130969075;
	public static final int entry0429 = 2130969641;
	public static final int entry037c = 2130969468;
	public static final int entry033e = 2130969406;
	public static final int entry033c = 2130969404;
	public static final int entry0428 = 2130969640;
	public static final int entry016e = 2130968942;
	public static final int entry0351 = 2130969425;
	public static final int entry030d = 2130969357;
	public static final int entry03f8 = 2130969592;
	public static final int entry0203 = 2130969091;
	public static final int entry0356 = 2130969430;
	public static final int entry028a = 2130969226;
	public static final int entry0176 = 2130968950;
}
