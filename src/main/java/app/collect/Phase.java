/*
 * Tracks a phase through states 1 (initial), 2 (running) and 3 (done) beside a fixed value; only
 * markDone checks the prior state, asserting it was not already done.
 */
package app.collect;

public abstract class Phase implements ValueSource {

  public final boolean isInitial() {
    return state == 1;
  }

  public final void markRunning() {
    state = 2;
  }

  public final boolean isRunning() {
    return state == 2;
  }

  public final void markDone() {
    assert state != 3;
    state = 3;
  }

  public final boolean isDone() {
    return state == 3;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  public final Object value;
  public int state = 1;

  public Phase(Object value) {
    this.value = value;
  }

  public Phase(Object value, int ignored) {
    this(value);
  }
}
