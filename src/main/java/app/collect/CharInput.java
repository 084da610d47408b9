/*
 * Supplies chars one at a time; call hasNext before each nextChar.
 */
package app.collect;

import java.io.UTFDataFormatException;

/**
 * The chars of a text, one at a time.
 */
public interface CharInput {
    boolean hasNext();

    char nextChar() throws UTFDataFormatException;
}
