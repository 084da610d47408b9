/*
 * Holds one remapping entry's tag, data flag and results as fixed fields, with index the only one
 * that setIndex can change later.
 */
package app.collect;

import java.util.List;

/**
 * An entry of a remapping: its tag, and, when it has data, the index of what it refers to (a move
 * when the tag is a MoveTag, else an edit op times 32 plus an offset) and what its edits come to.
 */
public final class Item2 {
    public final TagEntry tag;
    public final boolean data;
    public final List<Edit> results;
    /**
     * Not final, unlike the other fields, so the reference can be updated in place after the entry
     * is built.
     */
    public int index;

    public Item2(TagEntry tag, boolean data, int index, List<Edit> results) {
        this.tag = tag;
        this.data = data;
        this.index = index;
        this.results = results;
    }

    public TagEntry tag() {
        return tag;
    }

    public boolean data() {
        return data;
    }

    public int index() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Edit> results() {
        return results;
    }
}
