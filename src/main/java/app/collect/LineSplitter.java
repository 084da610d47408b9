/*
 * Wraps a compiled separator pattern and cuts text between its matches into a LineBuffer; toString
 * gives the pattern's source.
 */
package app.collect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a text into lines at each match of its separator pattern. */
public final class LineSplitter {
    public final Pattern separator;

    public LineSplitter(Pattern separator) {
        this.separator = separator;
    }

    public Probe getPattern() {
        // Each call makes a fresh matcher on the empty string, so probes share no matcher state.
        return new Probe(separator.matcher(""));
    }

    /** The lines of the text, without their separators; a final separator ends the last line. */
    public LineBuffer split(CharSequence text) {
        LineBuffer lines = new LineBuffer(16);
        Matcher matcher = separator.matcher(text);
        int start = 0;
        // Each match ends the current line and starts the next one after it. For example, with
        // separator ";" the text "a;;b" gives "a", "", "b", and ";a" gives "", "a".
        while (matcher.find()) {
            lines.add(text.subSequence(start, matcher.start()).toString());
            start = matcher.end();
        }
        // Adds the tail only when text follows the last match, so "a;b;" gives just "a", "b", and
        // empty text gives an empty list.
        if (start < text.length()) {
            lines.add(text.subSequence(start, text.length()).toString());
        }
        return lines;
    }

    @Override
    public String toString() {
        return separator.pattern();
    }

    /** The separator pattern set on the empty string. */
    public static final class Probe {
        public final Matcher pattern;

        Probe(Matcher pattern) {
            this.pattern = pattern;
        }
    }
}
