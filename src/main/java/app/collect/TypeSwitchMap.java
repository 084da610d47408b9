/*
 * Fills the Category switch table at class load with case numbers 1 to 4; slots left unassigned
 * stay 0.
 */
package app.collect;

public abstract class TypeSwitchMap {
  // Case numbers for switches over Category, indexed by ordinal.
  public static final int[] categoryCases = new int[Category.all().length];

  static {
    // Each assignment sits in its own try, so a NoSuchFieldError skips only that slot and the rest
    // still get filled.
    try {
      categoryCases[Category.INT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      categoryCases[Category.LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      Category category = Category.OBJECT;
      categoryCases[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      Category category = Category.OBJECT;
      categoryCases[4] = 4;
    } catch (NoSuchFieldError e) {
    }
  }
}
