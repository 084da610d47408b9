/*
 * Two-valued choice between using and not using mixed case.
 */
package app.collect;

public enum CaseMode {
  USE_MIXED_CASE, DONT_USE_MIXED_CASE
}
