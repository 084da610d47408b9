package app.config;

/**
 * The diagnostics a Console carries.
 */
public class Diagnostics {
}
