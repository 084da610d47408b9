package app.collect;

/** A node of a method's class-file code that can be written out (Emittable); it has no members of its own. */
public interface CodeNode {
}
