/*
 * Int-keyed counterpart of TreeEntry, with the same threaded links and in-order walks, and home of
 * the PRED and SUCC flag bits that every threaded tree here tests. Flags are always tested by
 * masking against zero, which works even though SUCC is the sign bit.
 */
package app.collect;

/**
 * A node of a threaded binary search tree over int keys. A set flag bit 0x40000000 means left is
 * a thread to the in-order predecessor rather than a child, 0x80000000 the same for right and the
 * successor; a thread is null past either end.
 */
public class TreeNode extends TreeNodeEntry {
    public static final int PRED = 0x40000000;
    public static final int SUCC = 0x80000000;

    public TreeNode left;
    public TreeNode right;
    public TreeNode parent;
    /**
     * Both bits are set, so a new node is a leaf whose links are both threads.
     */
    public int flags = PRED | SUCC;

    public TreeNode(int key, Object value) {
        super(key, value);
    }

    /** The in-order successor, or null. */
    public TreeNode successor() {
        TreeNode next = right;
        if ((flags & SUCC) == 0) {
            while ((next.flags & PRED) == 0) {
                next = next.left;
            }
        }
        return next;
    }

    /** The in-order predecessor, or null. */
    public TreeNode previous() {
        TreeNode prev = left;
        if ((flags & PRED) == 0) {
            while ((prev.flags & SUCC) == 0) {
                prev = prev.right;
            }
        }
        return prev;
    }
}
