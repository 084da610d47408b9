package app.collect;

/** An instruction that chooses among several successors without being a jump: a switch. */
public interface Conditional {
}
