/*
 * Two-value enum that separates arguments passed to the lambda metafactory from all other
 * arguments.
 */
package app.collect;

public enum ArgumentMode {
  ARGUMENT_TO_LAMBDA_METAFACTORY,
  NOT_ARGUMENT_TO_LAMBDA_METAFACTORY,
}
