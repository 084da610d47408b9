/*
 * A BaseEscaper with no behaviour of its own. Both constructors pass their arguments straight to
 * the superclass, and the four-argument one supplies null as the fallback.
 */
package escape;

import escape.base.BaseEscaper;
import escape.base.Rule;

public class PercentEscaper extends BaseEscaper {

    public PercentEscaper(String description,
            Rule restrictions,
            String safeCharacters,
            Rule escape,
            String fallback) {
        super(description, restrictions, safeCharacters, escape, fallback);
    }

    public PercentEscaper(String description,
            Rule restrictions,
            String safeCharacters,
            Rule escape) {
        this(description, restrictions, safeCharacters, escape, null);
    }
}
