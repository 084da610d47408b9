package analysis.resolve;

/**
 * The settings that a class-initialization lens is rewritten under (app.collect.NodeTransformer).
 */
public interface Options {
}
