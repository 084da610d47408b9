/*
 * Matches whole names against glob patterns by recursive backtracking, and accepts is true when
 * any pattern matches. enabled is only stored here; accepts never checks it.
 */
package app.graph;

/**
 * The file name patterns of one configuration rule. A rule that was not given is disabled; one
 * given without patterns takes every name. In a pattern '?' stands for one character and '*' for
 * any run of characters other than '/', '**' for any run at all.
 */
public final class Rules {
    public static final Rules NONE = new Rules(false);

    public final boolean enabled;
    public final String[] patterns;

    public Rules(boolean enabled, String... patterns) {
        this.enabled = enabled;
        this.patterns = patterns;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean accepts(String name) {
        // With no patterns, every name is accepted.
        if (patterns.length == 0) {
            return true;
        }
        for (String pattern : patterns) {
            if (matches(pattern, 0, name, 0)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String pattern, int p, String name, int n) {
        if (p == pattern.length()) {
            // Once the pattern is used up, the match succeeds only if the name is used up too, so
            // matching is anchored at both ends.
            return n == name.length();
        }
        char c = pattern.charAt(p);
        if (c == '*') {
            // A '**' is consumed as one token. Either form tries each end position from here,
            // shortest first.
            boolean any = p + 1 < pattern.length() && pattern.charAt(p + 1) == '*';
            int rest = any ? p + 2 : p + 1;
            for (int end = n; end <= name.length(); end++) {
                if (matches(pattern, rest, name, end)) {
                    return true;
                }
                if (end < name.length() && !any && name.charAt(end) == '/') {
                    return false;
                }
            }
            return false;
        }
        // '?' matches one character other than a slash, any other pattern character must equal the
        // name character exactly, and running out of name fails.
        return n < name.length() && (c == '?' ? name.charAt(n) != '/' : c == name.charAt(n))
                && matches(pattern, p + 1, name, n + 1);
    }
}
