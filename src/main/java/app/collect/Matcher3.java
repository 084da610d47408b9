package app.collect;

import analysis.resolve.Tag;

/** Matches types; a matcher that says nothing else (Placeholder) matches none. */
public interface Matcher3 {
    default boolean matches(Tag tag) {
        return false;
    }
}
