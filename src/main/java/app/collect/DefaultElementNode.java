/*
 * Declares a final BoolExpr subtype that adds no members of its own.
 */
package app.collect;

public final class DefaultElementNode extends BoolExpr {}
