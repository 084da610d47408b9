/*
 * Holds the parts of an escaper as public final fields. Only the safe characters are converted,
 * into a CharEscaper at construction; the rules, description and fallback name are stored as
 * given.
 */
package escape.base;

import escape.CharEscaper;

/**
 * An escaper described by its name, the rule that restricts it, the characters it leaves
 * alone, the rule it escapes with and the escaper to fall back on.
 */
public class BaseEscaper {

    public final String description;
    public final Rule restrictions;
    public final CharEscaper safeCharacters;
    public final Rule escape;
    public final String fallback;

    public BaseEscaper(String description,
            Rule restrictions,
            String safeCharacters,
            Rule escape,
            String fallback) {
        this.description = description;
        this.restrictions = restrictions;
        // The string of safe characters is wrapped here once, so later readers share this one
        // CharEscaper.
        this.safeCharacters = new CharEscaper(safeCharacters);
        this.escape = escape;
        this.fallback = fallback;
    }
}
