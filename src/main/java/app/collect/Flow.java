package app.collect;

/**
 * The state of the building of register code that an instruction passes on.
 */
public interface Flow {
}
