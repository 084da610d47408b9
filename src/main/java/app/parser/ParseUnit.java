package app.parser;

/**
 * The naming lens under which TypeSortValue is written; an array load reads nothing from it.
 */
public interface ParseUnit {
}
