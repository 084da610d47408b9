/*
 * Holds one int resource identifier, distinct from every other forId value.
 */
package app.ids;

/** Resource identifiers. */
public final class StringIds {
  public static final int forId = 2131558445;
}
