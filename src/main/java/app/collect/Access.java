/*
 * Passes the type and index to DexOperation with an empty operand list; tag keeps the type only
 * when it is a Tag and is null otherwise.
 */
package app.collect;

import java.util.Collections;

import analysis.resolve.Tag;

/** Makes an object: the IR's new-instance, of the class tag (null without a pool, when the item is the type's index). */
public class Access extends DexOperation {
    public final Tag tag;

    public Access(Object type, long index, Block out) {
        super(0x22, type, index, out, Collections.<Block>emptyList());
        this.tag = type instanceof Tag ? (Tag) type : null;
    }
}
