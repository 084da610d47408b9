/*
 * Scans the input once, on the first call to applies or newName, copying characters outside names
 * straight to the output and opening a name at its first name character. When a name closes,
 * endName passes it through rename, which forms a type descriptor, looks it up and maps the found
 * type to its new name. Subclasses change what counts as a separator or a name character.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/**
 * Rewrites the class names in a text as the program renamed them (ResourceRelocator's renamers).
 * A name is a run of name characters, whose parts the separator joins; each name that is a
 * class of the program is looked up through the rewriting (logger) and the naming (relocators).
 */
public abstract class Renamer {
    public final ResourceRelocator relocator;
    public final String input;
    private StringBuilder output;
    /**
     * -1 while no name is open.
     */
    private int nameStart;
    private boolean changed;

    public Renamer(ResourceRelocator relocator, String input) {
        this.relocator = relocator;
        this.input = input;
    }

    /** Whether '/' joins the parts of a name. */
    public boolean allowsSlash() {
        return false;
    }

    /** The character that joins the parts of a name. */
    public char separatorChar() {
        return '.';
    }

    /** Whether the character stands outside names. */
    public boolean isSafeChar(char c) {
        return !Character.isJavaIdentifierPart(c);
    }

    public final boolean isSafeAt(int index) {
        return isSafeChar(input.charAt(index));
    }

    /** Handles the character at the index, in the name that starts at start (-1: none); true in a name. */
    public boolean scanPath(int start, int index) {
        return isSafeAt(index) ? encodeAt(start, index) : escapeAt(start, index);
    }

    /** A name character: it starts a name or goes on with it. */
    public final boolean escapeAt(int start, int index) {
        if (start < 0) {
            nameStart = index;
        }
        return true;
    }

    /** Any other character: a separator within a name joins its parts, the rest ends the name. */
    public final boolean encodeAt(int start, int index) {
        char c = input.charAt(index);
        // A separator only continues an open name; with none open it is copied like any other
        // character, since endName does nothing then.
        if (start >= 0 && (c == separatorChar() || c == '/' && allowsSlash())) {
            return true;
        }
        // The name is flushed before c is appended, so the renamed text comes before the character
        // that closed it.
        endName(index);
        output.append(c);
        return false;
    }

    /** Whether the text names a class that was renamed. */
    public final boolean applies() {
        encode();
        return changed;
    }

    /** The text with the renamed classes. */
    public final String newName() {
        encode();
        return output.toString();
    }

    private void encode() {
        if (output != null) {
            return;
        }
        output = new StringBuilder(input.length());
        nameStart = -1;
        for (int i = 0; i < input.length(); i++) {
            scanPath(nameStart, i);
        }
        // Flushes a name that runs to the end of the input.
        endName(input.length());
    }

    private void endName(int end) {
        if (nameStart < 0) {
            return;
        }
        int last = end;
        // Trailing separators stay out of the lookup and are copied after it: in "a.Foo. x" the
        // name "a.Foo" is renamed and the dot follows unchanged.
        while (last > nameStart && isSafeAt(last - 1)) {
            last--;
        }
        output.append(rename(input.substring(nameStart, last))).append(input, last, end);
        nameStart = -1;
    }

    private String rename(String name) {
        String internal = name.replace(separatorChar(), '/');
        // "com.Foo" becomes the descriptor "Lcom/Foo;"; a name that is no class of the program, or
        // that has no new name, is returned as it was.
        Tag type = ResourceRelocator.resourceFilterOf(relocator).lookupTag("L" + internal + ";");
        if (type == null) {
            return name;
        }
        ColumnRef renamed = ResourceRelocator.relocatorsOf(relocator)
                .lookupTagName(ResourceRelocator.loggerOf(relocator).resolveName(type));
        if (renamed == null) {
            return name;
        }
        // Strips the leading L and trailing semicolon and restores the separator, so "Lnew/Bar;"
        // gives "new.Bar"; changed is set only when the text differs.
        String text = renamed.text.substring(1, renamed.text.length() - 1).replace('/', separatorChar());
        changed |= !text.equals(name);
        return text;
    }
}
