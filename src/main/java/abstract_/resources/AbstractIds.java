/*
 * Four named int constants; callers compile their values in directly.
 */
package abstract_.resources;

public final class AbstractIds {
	public static final int breakId = 2131886635;
	public static final int finalId = 2131886634;
	public static final int forId = 2131886283;
	public static final int publicId = 2131886622;
}
