package app.collect;

/**
 * An extension node of a function that replays onto a function extension visitor.
 */
public interface VisitableConstant extends Counted {
}
