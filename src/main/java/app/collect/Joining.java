/*
 * join writes the opening bracket, then each element's text with the separator only between
 * elements, then the closing bracket. join(", ", [a, b], PARENS) gives (a, b), an empty iterable
 * gives (), and NONE leaves the brackets out.
 */
package app.collect;

/**
 * Joins the text of elements with a separator inside a pair of brackets.
 */
public final class Joining {
    private Joining() {
    }

    public enum Brackets {
        NONE("", ""),
        PARENS("(", ")");

        public final String open;
        public final String close;

        Brackets(String open, String close) {
            this.open = open;
            this.close = close;
        }
    }

    public static String join(String separator, Iterable<?> elements, Brackets brackets) {
        StringBuilder builder = new StringBuilder(brackets.open);
        // Starts empty so that no separator comes before the first element.
        String between = "";
        for (Object element : elements) {
            builder.append(between).append(element);
            between = separator;
        }
        return builder.append(brackets.close).toString();
    }
}
