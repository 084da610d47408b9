/*
 * Numbers the three constants 0 to 2; forNumber maps a number back by scanning the constants.
 */
package app.collect;

/** Constant a RecordMessage expression compares with. */
public enum Flag {
  TRUE(0),
  FALSE(1),
  NULL(2);

  private final int number;

  Flag(int number) {
    this.number = number;
  }

  public final int getNumber() {
    return number;
  }

  /** null for a number no constant has. */
  public static Flag forNumber(int number) {
    for (Flag flag : values()) {
      if (flag.number == number) {
        return flag;
      }
    }
    // For example, forNumber(2) is NULL, while forNumber(3) or forNumber(-1) reach this line.
    return null;
  }
}
