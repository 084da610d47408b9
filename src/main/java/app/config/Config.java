package app.config;

/**
 * The naming lens under which IntPair is written; an iinc reads nothing from it.
 */
public interface Config {
}
