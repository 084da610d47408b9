/*
 * Splits one instruction's operand text into tokens once, in the constructor, then hands them out
 * in order through a shared position. readInt and readDescriptor build on readString, and finish
 * is meant to be called last to reject leftovers.
 */
package operand;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.AssemblyException;

/**
 * The operands of one instruction line, read token by token. Tokens are separated by white space;
 * a double-quoted string (with backslash escapes) is one token and keeps its quotes.
 */
public class OperandReader {
    /**
     * The quoted alternative is tried first, so "a b" 3 gives two tokens, not three; an unclosed
     * quote such as "ab falls through to \S+ and becomes one token.
     */
    public static final Pattern TOKEN = Pattern.compile("\"(?:[^\"\\\\]|\\\\.)*\"|\\S+");

    public final List<String> tokens = new ArrayList<>();
    public int position;

    public OperandReader(String operands) {
        Matcher matcher = TOKEN.matcher(operands);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
    }

    public boolean hasNext() {
        return position < tokens.size();
    }

    public String readString() {
        if (!hasNext()) {
            throw new AssemblyException("Missing operand", String.join(" ", tokens));
        }
        return tokens.get(position++);
    }

    /**
     * Integer.decode also accepts a sign and the 0x, # and leading-0 octal forms, so "010" reads
     * as 8.
     */
    public int readInt() {
        String token = readString();
        try {
            return Integer.decode(token);
        } catch (NumberFormatException e) {
            throw new AssemblyException("Not an int", token);
        }
    }

    /** A field descriptor such as "[[I". */
    public String readDescriptor() {
        return readString();
    }

    /** Refuses operands left over after the instruction took its own. */
    public void finish() {
        if (hasNext()) {
            throw new AssemblyException("Unexpected operand", tokens.get(position));
        }
    }
}
