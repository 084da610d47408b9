package app.collect;

/** An operation that a RuleSpec lists; no file asks anything of it. */
public interface Op {
}
