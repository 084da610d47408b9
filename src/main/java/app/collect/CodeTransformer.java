package app.collect;

/**
 * The class-initialization lens under which CfLogicalBinop is written; a shift or bitwise operation reads nothing from it.
 */
public interface CodeTransformer {
}
