package app.parser;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/**
 * The naming of the program after renaming: the name that each item has in the output.
 */
public abstract class Config {
    /** The descriptor of the type in the output, or null when the type is gone from it. */
    public abstract ColumnRef lookupTagName(Tag type);
}
