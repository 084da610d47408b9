/*
 * Holds named int values, all distinct, so each one maps back to a single name. They are constant
 * expressions copied into reading classes at compile time, so those classes must be rebuilt when a
 * value changes.
 */
package abstract_.resources;

/**
 * Resource id constants.
 */
public final class StringIds
{
	public static final int stringAbstract = 2131820557;
	
	public static final int stringBreak = 2131820552;
	
	public static final int stringContinue = 2131820559;
	
	public static final int stringData = 2131820560;
	
	public static final int stringFinal = 2131820551;
	
	public static final int stringFor = 2131820545;
	
	/**
	 * stringFun is above the span from 2131820545 to 2131820561 that holds every other value in
	 * this class.
	 */
	public static final int stringFun = 2131820565;
	
	public static final int stringInstanceof = 2131820553;
	
	public static final int stringNew = 2131820554;
	
	public static final int stringPackage = 2131820558;
	
	public static final int stringPublic = 2131820550;
	
	public static final int stringStrictfp = 2131820561;
	
	public static final int stringSwitch = 2131820556;
	
	public static final int stringThis = 2131820555;
}
