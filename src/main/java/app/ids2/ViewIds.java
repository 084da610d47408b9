/*
 * Groups int id constants for views in one final class. Each field is a static final int set from
 * a literal, so the compiler copies the number into every class that reads it. A changed value
 * only takes effect in those classes after they are recompiled.
 */
package app.ids2;

public final class ViewIds
{
	public static final int toolbarTitle = 2131362164;
	public static final int actionBreak = 2131361935;
	public static final int searchInput = 2131362628;
	public static final int continueButton = 2131362506;
	public static final int data = 2131362507;
	public static final int finalButton = 2131361919;
	public static final int forButton = 2131361914;
	public static final int funView = 2131362595;
	public static final int instanceofView = 2131361949;
	public static final int nativeView = 2131362612;
	public static final int newView = 2131361950;
	public static final int packageView = 2131362165;
	public static final int publicView = 2131361915;
	public static final int staticView = 2131362599;
	public static final int strictfpView = 2131362550;
	public static final int switchView = 2131362093;
	public static final int thisView = 2131362087;
}
