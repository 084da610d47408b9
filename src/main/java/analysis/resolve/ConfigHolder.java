/*
 * Keeps whichever config attach was last given; it stays null until then.
 */
package analysis.resolve;

import app.parser.Config;

/** A part of a program that works under a naming, which a visitor attaches to it. */
public class ConfigHolder {
    public Config config;

    public void attach(Config config) {
        this.config = config;
    }
}
