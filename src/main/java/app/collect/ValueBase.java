package app.collect;

/** A value that stands for itself; no file asks anything of it. */
public abstract class ValueBase {
}
