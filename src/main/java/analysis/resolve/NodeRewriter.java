package analysis.resolve;

/**
 * The graph lens under which DefaultInlinePolicy is written; a return reads nothing from it.
 */
public interface NodeRewriter {
}
