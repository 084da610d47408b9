package app.emit;

/**
 * The naming lens under which DefaultInlinePolicy is written; a return reads nothing from it.
 */
public interface EmitConfig {
}
