package app.collect;

/** An instruction that leaves the method: a return or a throw. */
public interface Terminal {
}
