/*
 * Holds named int values that are constant expressions, so they are copied into the classes that
 * read them and those classes must be recompiled when a value changes. All values are distinct, so
 * each value maps back to exactly one name.
 */
package abstract_.resources;

/**
 * Resource id constants.
 */
public final class ItemIds
{
	public static final int itemAbstract = 2131558415;
	
	public static final int itemBreak = 2131558405;
	
	public static final int itemCatch = 2131558424;
	
	/**
	 * itemClass is the one value outside the run from 2131558400 to 2131558425 that every other
	 * constant in this class falls within.
	 */
	public static final int itemClass = 2131558615;
	
	public static final int itemContinue = 2131558417;
	
	public static final int itemData = 2131558418;
	
	public static final int itemFinal = 2131558403;
	
	public static final int itemFor = 2131558400;
	
	public static final int itemFun = 2131558421;
	
	public static final int itemInstanceof = 2131558411;
	
	public static final int itemNative = 2131558423;
	
	public static final int itemNew = 2131558412;
	
	public static final int itemPackage = 2131558416;
	
	public static final int itemPublic = 2131558402;
	
	public static final int itemStatic = 2131558422;
	
	public static final int itemStrictfp = 2131558419;
	
	public static final int itemSwitch = 2131558414;
	
	public static final int itemSynchronized = 2131558425;
	
	public static final int itemThis = 2131558413;
}
