/*
 * Keeps int keys in a binary search tree whose empty child links are threads: a PRED flag marks a
 * left link that points to the in-order predecessor, and a SUCC flag marks a right link that
 * points to the successor. findEntry and getNode follow real links only. put and remove rewire
 * these threads and keep firstEntry, lastEntry and count in step.
 */
package app.collect;

import java.util.Comparator;
import java.util.NoSuchElementException;

/**
 * A sorted map from ints to objects kept in a threaded binary search tree (not rebalanced), the
 * store behind SubMap and SubMap2. modified tells whether the last put added a key or the last
 * remove removed one; absent keys read as absentValue.
 */
public final class SortedTree {
    /**
     * Null for an empty tree, which is the case put's first branch tests.
     */
    public TreeNode root;
    public TreeNode firstEntry;
    public TreeNode lastEntry;
    /**
     * Reset to false at the start of every put and remove, so a put that only replaces a value
     * leaves it false.
     */
    public boolean modified;
    public Object absentValue;
    /** Key order; null means ascending. */
    public final Comparator<Integer> keyOrder;
    /**
     * Kept by put and remove, so size returns it without walking the tree.
     */
    public int count;
    /**
     * Cached by sortedMap; clear leaves it in place.
     */
    private SortedEntrySet entries;

    public SortedTree(Comparator<Integer> keyOrder) {
        this.keyOrder = keyOrder;
    }

    /**
     * With no comparator, Integer.compare avoids the overflow a subtraction would give, for
     * example MIN_VALUE against 1.
     */
    public int compare(int a, int b) {
        return keyOrder == null ? Integer.compare(a, b) : keyOrder.compare(a, b);
    }

    /** The node holding key, or null. */
    public TreeNode getNode(int key) {
        TreeNode n = findEntry(key);
        // findEntry may stop at a neighbour, so the key is compared again; with keys {2, 8} a
        // search for 5 ends on a node with a different key and gives null.
        return n != null && compare(key, n.key) == 0 ? n : null;
    }

    /**
     * The node holding key, else the last node on its search path, which holds the nearest key
     * just below or just above it; null only when the tree is empty.
     */
    public TreeNode findEntry(int key) {
        TreeNode n = root;
        TreeNode last = n;
        while (n != null) {
            int cmp = compare(key, n.key);
            if (cmp == 0) {
                return n;
            }
            last = n;
            // A set PRED or SUCC flag means that link is a thread, not a child, so the search
            // stops there and last holds the nearest node.
            n = cmp < 0 ? ((n.flags & TreeNode.PRED) == 0 ? n.left : null) : ((n.flags & TreeNode.SUCC) == 0 ? n.right : null);
        }
        return last;
    }

    public boolean containsKey(int key) {
        return getNode(key) != null;
    }

    public int size() {
        return count;
    }

    public Comparator<Integer> keyComparator() {
        return keyOrder;
    }

    public int firstKey() {
        if (firstEntry == null) {
            throw new NoSuchElementException();
        }
        return firstEntry.key;
    }

    public int lastKey() {
        if (lastEntry == null) {
            throw new NoSuchElementException();
        }
        return lastEntry.key;
    }

    /** The keys in order, a live view. */
    public TableView keySet() {
        return new TableView(this);
    }

    public void clear() {
        // Drops every node at once; modified and the cached entries stay as they were.
        root = firstEntry = lastEntry = null;
        count = 0;
    }

    /** A live view of the keys in [fromKey, toKey). */
    public SortedIntMap subMap(int fromKey, int toKey) {
        return new SubMap2(this, fromKey, false, toKey, false);
    }

    /** A live view of the keys below toKey. */
    public SortedIntMap headMap(int toKey) {
        return new SubMap2(this, 0, true, toKey, false);
    }

    /** A live view of the keys from fromKey on. */
    public SortedIntMap tailMap(int fromKey) {
        return new SubMap2(this, fromKey, false, 0, true);
    }

    /** The entries of the whole tree in key order, made on first use. */
    public SortedEntrySet sortedMap() {
        if (entries == null) {
            entries = new SortedEntrySet(this);
        }
        return entries;
    }

    public Object put(int key, Object value) {
        // Cleared first, so a put that only replaces an existing key's value reports no change.
        modified = false;
        if (root == null) {
            root = firstEntry = lastEntry = new TreeNode(key, value);
            count = 1;
            modified = true;
            return absentValue;
        }
        TreeNode p = root;
        while (true) {
            int cmp = compare(key, p.key);
            if (cmp == 0) {
                // For an existing key the value is replaced and setValue's result is returned;
                // count stays the same.
                return p.setValue(value);
            }
            if (cmp < 0) {
                // Descends only through a real left child; when the left link is a thread, p is
                // where the new key hangs.
                if ((p.flags & TreeNode.PRED) == 0) {
                    p = p.left;
                    continue;
                }
                // The new leaf takes over p's predecessor thread on its left and threads right
                // back to p, its successor. Example: in a tree {5} with 5 first, put 3 makes 3 the
                // left child of 5, gives it 5's old left thread, and moves firstEntry to 3.
                TreeNode e = new TreeNode(key, value);
                e.left = p.left;
                e.right = p;
                e.parent = p;
                p.left = e;
                p.flags &= ~TreeNode.PRED;
                if (p == firstEntry) {
                    firstEntry = e;
                }
                break;
            }
            if ((p.flags & TreeNode.SUCC) == 0) {
                p = p.right;
                continue;
            }
            // Mirrors the left case: the leaf takes over p's successor thread, threads left back
            // to p, and may become lastEntry.
            TreeNode e = new TreeNode(key, value);
            e.right = p.right;
            e.left = p;
            e.parent = p;
            p.right = e;
            p.flags &= ~TreeNode.SUCC;
            if (p == lastEntry) {
                lastEntry = e;
            }
            break;
        }
        count++;
        modified = true;
        return absentValue;
    }

    public Object remove(int key) {
        modified = false;
        TreeNode z = getNode(key);
        if (z == null) {
            return absentValue;
        }
        // Both neighbours are found before any link changes, because the threads that pointed at z
        // must be redirected to them.
        TreeNode pred = z.previous();
        TreeNode succ = z.successor();
        boolean realLeft = (z.flags & TreeNode.PRED) == 0;
        boolean realRight = (z.flags & TreeNode.SUCC) == 0;
        // A leaf: the parent's link to z turns into a thread, to z's predecessor if z hung on the
        // left or to its successor if on the right; the flag test below makes sure a left link
        // counts only when it is a real child.
        if (!realLeft && !realRight) {
            TreeNode parent = z.parent;
            if (parent == null) {
                root = null;
            } else if (parent.left == z && (parent.flags & TreeNode.PRED) == 0) {
                parent.left = pred;
                parent.flags |= TreeNode.PRED;
            } else {
                parent.right = succ;
                parent.flags |= TreeNode.SUCC;
            }
        } else if (!realLeft) {
            // Only a right child: that subtree moves up. succ, its leftmost node, had its left
            // thread on z and now threads to pred.
            transplant(z, z.right);
            succ.left = pred;
        } else if (!realRight) {
            // Only a left child, mirrored: pred, the rightmost node of that subtree, had its right
            // thread on z and now threads to succ.
            transplant(z, z.left);
            pred.right = succ;
        } else {
            // Two children: succ, the leftmost node under z.right, takes z's place.
            TreeNode s = succ;
            // When succ lies deeper, it is first cut out. Its real right child, if any, becomes
            // its parent's left child; otherwise the parent's left link becomes a thread back to
            // succ, which stays its predecessor. Then succ adopts z's right subtree.
            if (s != z.right) {
                TreeNode sp = s.parent;
                if ((s.flags & TreeNode.SUCC) == 0) {
                    sp.left = s.right;
                    s.right.parent = sp;
                } else {
                    sp.left = s;
                    sp.flags |= TreeNode.PRED;
                }
                s.right = z.right;
                s.right.parent = s;
                s.flags &= ~TreeNode.SUCC;
            }
            // succ takes z's left subtree as a real child, and pred, whose right thread pointed at
            // z, now threads to succ.
            transplant(z, s);
            s.left = z.left;
            s.left.parent = s;
            s.flags &= ~TreeNode.PRED;
            pred.right = s;
        }
        // The ends move to the neighbours that were found before the node was unlinked.
        if (z == firstEntry) {
            firstEntry = succ;
        }
        if (z == lastEntry) {
            lastEntry = pred;
        }
        count--;
        modified = true;
        return z.value;
    }

    /**
     * Hooks v where u hung, or makes v the root; v must not be null, and u's own child links and
     * threads are left to the caller.
     */
    private void transplant(TreeNode u, TreeNode v) {
        TreeNode parent = u.parent;
        if (parent == null) {
            root = v;
        } else if (parent.left == u && (parent.flags & TreeNode.PRED) == 0) {
            parent.left = v;
        } else {
            parent.right = v;
        }
        v.parent = parent;
    }
}
