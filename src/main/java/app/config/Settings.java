package app.config;

/**
 * The settings a Console carries.
 */
public class Settings {
}
