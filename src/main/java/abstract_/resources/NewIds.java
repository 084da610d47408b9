/*
 * Binds the same twenty-nine keyword-style names as ForIds and InstanceofIds, plus twelve
 * entry-prefixed names, to int constants with values of their own. Keyword values spread from
 * 2131361841 (forId) to 2131362431 (whenId) with wide gaps, unlike the tight run in InstanceofIds.
 * Being compile-time constants, they are inlined into callers.
 */
package abstract_.resources;

public final class NewIds {
	/**
	 * Declared in name order, not value order: abstractId = 2131361859 comes before catchId =
	 * 2131362067, and both sit well above forId = 2131361841.
	 */
	public static final int abstractId = 2131361859;
	public static final int breakId = 2131361846;
	public static final int catchId = 2131362067;
	public static final int classId = 2131362339;
	public static final int constId = 2131362430;
	public static final int continueId = 2131361945;
	public static final int dataId = 2131361996;
	public static final int doId = 2131362422;
	public static final int finalId = 2131361843;
	public static final int finallyId = 2131362421;
	public static final int forId = 2131361841;
	public static final int funId = 2131362014;
	public static final int ifId = 2131362414;
	public static final int implementsId = 2131362415;
	public static final int importId = 2131362413;
	public static final int instanceofId = 2131361847;
	public static final int nativeId = 2131362024;
	public static final int newId = 2131361850;
	public static final int packageId = 2131361868;
	public static final int privateId = 2131362426;
	public static final int publicId = 2131361842;
	public static final int returnId = 2131362423;
	public static final int staticId = 2131362015;
	public static final int strictfpId = 2131361997;
	public static final int switchId = 2131361858;
	public static final int synchronizedId = 2131362142;
	public static final int thisId = 2131361856;
	public static final int transientId = 2131362427;
	public static final int whenId = 2131362431;
	/**
	 * Entry values start at 2131362432 (entry0280), one past whenId, and reach 2131362557
	 * (entry02fd), so each exceeds every keyword-named value in this class.
	 */
	public static final int entry02ba = 2131362490;
	public static final int entry02e2 = 2131362530;
	public static final int entry029f = 2131362463;
	public static final int entry02f7 = 2131362551;
	public static final int entry02f6 = 2131362550;
	public static final int entry0280 = 2131362432;
	public static final int entry02f8 = 2131362552;
	public static final int entry02e1 = 2131362529;
	public static final int entry02a4 = 2131362468;
	public static final int entry02fd = 2131362557;
	public static final int entry02b9 = 2131362489;
	public static final int entry028e = 2131362446;
}
