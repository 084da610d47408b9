/*
 * Two getters: a ColumnRef for the name and a Tag for the class.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/** A member definition as the naming (app.parser.Config) sees it: its name and its class. */
public interface NamedEntry {
    ColumnRef getName();

    Tag getTag();
}
