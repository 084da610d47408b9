/*
 * Groups eleven int constants under names that also appear in sibling classes with different
 * values, so a reference must name BreakIds to get these numbers.
 */
package abstract_.resources;

public final class BreakIds {
	public static final int abstractId = 2131165243;
	public static final int breakId = 2131165207;
	public static final int continueId = 2131165245;
	public static final int finalId = 2131165206;
	public static final int forId = 2131165193;
	public static final int instanceofId = 2131165225;
	public static final int newId = 2131165226;
	public static final int packageId = 2131165244;
	public static final int publicId = 2131165194;
	public static final int switchId = 2131165239;
	public static final int thisId = 2131165238;
}
