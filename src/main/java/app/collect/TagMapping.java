/*
 * Holds the one type-mapping function under which two items are compared; it cannot change once
 * built.
 */
package app.collect;

/** The mapping of types under which two items are compared. */
public final class TagMapping {
    public final TagFunction mapper;

    public TagMapping(TagFunction mapper) {
        this.mapper = mapper;
    }
}
