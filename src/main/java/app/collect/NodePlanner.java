package app.collect;

/**
 * The class-initialization lens under which ArgSlot is written; an argument load reads nothing from it.
 */
public interface NodePlanner {
}
