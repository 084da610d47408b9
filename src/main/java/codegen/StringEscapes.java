package codegen;

/** Utility class for escaping string literals using standard Unicode escape sequences
 *  defined in the Java Language Specification. */
public class StringEscapes {

    public static void appendEscaped(final int codepoint,
                                     final StringBuilder result) {

        // Named escapes are checked first, so a newline becomes the short form rather than a
        // numeric escape.
        final String escape = specialEscape(codepoint);
        if (escape != null) {
            result.append(escape);
            return;
        }

        final boolean printable = isPrintable(codepoint);
        if (printable) {
            result.appendCodePoint(codepoint);
            return;
        }

        // Padded to at least four hex digits; e.g. codepoint 127 is written as backslash, u, then
        // 007f.
        result.append("\\u");
        result.append(String.format("%04x", codepoint));
    }

    public static boolean isPrintable(final int codepoint) {
        if (Character.isISOControl(codepoint)) {
            return false;
        }

        if (Character.isWhitespace(codepoint)) {
            // Only a plain space counts; other whitespace not caught by specialEscape gets a
            // numeric escape.
            return codepoint == ' ';
        }

        final int type = Character.getType(codepoint);
        return type != Character.UNASSIGNED
                && type != Character.SURROGATE
                && type != Character.PRIVATE_USE
                && type != Character.FORMAT
                && type != Character.CONTROL;
    }

    public static String quote(final String contents) {
        final int length = contents.length();
        if (length == 0) {
            return "\"\"";
        }

        final StringBuilder quotedContents = new StringBuilder();

        quotedContents.append('"');
        int offset = 0;
        while (offset < length) {
            // Walks by code point so a surrogate pair is classified as one character; an empty
            // string returns just two quote marks.
            final int codePoint = contents.codePointAt(offset);
            offset += Character.charCount(codePoint);

            appendEscaped(codePoint, quotedContents);
        }

        return quotedContents.append('"').toString();
    }

    /**
     * Returns the contents of the character escape sequence for specific
     * characters if it's defined in the Java Language Specification, like
     * whitespace or specific escapable characters.
     * <p>
     * For example, if the character is a non-printable whitespace, the result
     * will be {@code "\t"} without the "" marks. {@code null} is returned
     * otherwise.
     * </p>
     */
    public static String specialEscape(final int codepoint) {
        switch (codepoint) {
            case '"':
                return "\\\"";

            case '\\':
                return "\\\\";

            case '\'':
                // Left unescaped because the output is delimited by double quotes.
                return "'";

            case '\b':
                return "\\b";

            case '\f':
                return "\\f";

            case '\n':
                return "\\n";

            case '\r':
                return "\\r";

            case '\t':
                return "\\t";

            default:
                return null;
        }
    }

}
