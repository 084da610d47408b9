/*
 * Three mutable rule slots, each starting as the disabled Rules.NONE until assigned; the accessors
 * return whatever was last assigned.
 */
package app.graph;

/**
 * The rules of a configuration that app.collect.ResourceRelocator follows: which directory names
 * (rules), file names (serviceRules) and file contents (contentRules) follow the renaming.
 */
public final class Configuration {
    public Rules rules = Rules.NONE;
    public Rules serviceRules = Rules.NONE;
    public Rules contentRules = Rules.NONE;

    public Rules rules() {
        return rules;
    }

    public Rules serviceRules() {
        return serviceRules;
    }

    public Rules contentRules() {
        return contentRules;
    }
}
