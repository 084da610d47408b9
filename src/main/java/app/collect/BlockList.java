/*
 * An ArrayList of basic blocks whose blockIterator walks and edits this very list in place.
 */
package app.collect;

import java.util.ArrayList;

/** A list of basic blocks. */
public class BlockList extends ArrayList<BasicBlock> {
    public final BlockIterator blockIterator() {
        return new BlockIterator(this);
    }
}
