/*
 * Wraps one regex matcher, passing it through Checks.requireNonNull at construction.
 */
package app.collect;

import java.util.regex.Matcher;

public final class MatcherHolder {
    public final Matcher matcher;

    public MatcherHolder(Matcher matcher) {
        this.matcher = Checks.requireNonNull(matcher);
    }
}
