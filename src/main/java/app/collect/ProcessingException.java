package app.collect;

/**
 * Carries no message or cause; only the type signals the failure.
 */
public final class ProcessingException extends Exception {

  public ProcessingException() {
    // Fails whenever assertions are enabled.
    assert false;
  }
}
