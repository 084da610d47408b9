/*
 * Holds int id constants for menu items, which callers inline at compile time.
 */
package app.ids2;

public final class MenuIds
{
	public static final int menuSave = 2131558614;
	public static final int menuDelete = 2131558613;
	public static final int menuSearch = 2131558611;
	public static final int menuSettings = 2131558612;
}
