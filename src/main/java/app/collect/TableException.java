/*
 * Unchecked exception that carries only a message, so throwing methods need not declare it.
 */
package app.collect;

public final class TableException extends RuntimeException {
  public TableException(String msg) { super(msg); }
}
