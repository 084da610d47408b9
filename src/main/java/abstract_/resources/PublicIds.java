package abstract_.resources;

/**
 * Resource id constant.
 */
public final class PublicIds
{
	/**
	 * This is a compile-time constant, so callers keep a copy of the value and must be recompiled
	 * if it changes.
	 */
	public static final int publicFor = 2131034112;
}
