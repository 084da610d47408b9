/*
 * Stores entries in an unbalanced binary search tree whose empty links are threads to in-order
 * neighbours, so TreeEntry can step both ways without a stack. put and remove keep first and last
 * on the extreme nodes and count on the number of entries. Both reset modified at the start of
 * each call, so callers can read afterwards whether the tree changed; a miss returns defaultValue.
 */
package app.collect;

/**
 * A sorted map from Comparable keys to objects kept in a threaded binary search tree (not
 * rebalanced), the store behind TreeSubMap. modified tells whether the last put added a key or the
 * last remove removed one; absent keys read as defaultValue.
 */
public final class TreeMapBase {
    public TreeEntry root;
    public TreeEntry first;
    public TreeEntry last;
    public boolean modified;
    public Object defaultValue;
    public int count;

    /** Compares two keys by their natural order. */
    public int inRange(Object a, Object b) {
        // Keys are cast to Comparable, so keys that cannot compare with each other fail here.
        return ((Comparable) a).compareTo(b);
    }

    public TreeEntry getEntry(Object key) {
        TreeEntry n = root;
        while (n != null) {
            int cmp = inRange(key, n.key);
            if (cmp == 0) {
                return n;
            }
            // Only real children are descended; reaching a thread means the key is absent.
            n = cmp < 0 ? ((n.flags & TreeNode.PRED) == 0 ? n.left : null) : ((n.flags & TreeNode.SUCC) == 0 ? n.right : null);
        }
        return null;
    }

    public boolean containsKey(Object key) {
        return getEntry(key) != null;
    }

    public Object put(Object key, Object value) {
        modified = false;
        if (root == null) {
            root = first = last = new TreeEntry(key, value);
            count = 1;
            modified = true;
            return defaultValue;
        }
        TreeEntry p = root;
        while (true) {
            int cmp = inRange(key, p.key);
            if (cmp == 0) {
                // An existing key keeps its node: the value is swapped and the old one returned,
                // with modified left false and count unchanged.
                return p.setValue(value);
            }
            if (cmp < 0) {
                if ((p.flags & TreeNode.PRED) == 0) {
                    p = p.left;
                    continue;
                }
                // The new left leaf inherits p's predecessor thread and threads right back to p.
                // For example, putting 3 under root 5 gives 3 a null left thread and a right
                // thread to 5, and 3 becomes first.
                TreeEntry e = new TreeEntry(key, value);
                e.left = p.left;
                e.right = p;
                e.parent = p;
                p.left = e;
                p.flags &= ~TreeNode.PRED;
                if (p == first) {
                    first = e;
                }
                break;
            }
            if ((p.flags & TreeNode.SUCC) == 0) {
                p = p.right;
                continue;
            }
            TreeEntry e = new TreeEntry(key, value);
            e.right = p.right;
            e.left = p;
            e.parent = p;
            p.right = e;
            p.flags &= ~TreeNode.SUCC;
            if (p == last) {
                last = e;
            }
            break;
        }
        count++;
        modified = true;
        return defaultValue;
    }

    public Object remove(Object key) {
        modified = false;
        TreeEntry z = getEntry(key);
        if (z == null) {
            return defaultValue;
        }
        TreeEntry pred = z.previous();
        TreeEntry succ = z.successor();
        boolean realLeft = (z.flags & TreeNode.PRED) == 0;
        boolean realRight = (z.flags & TreeNode.SUCC) == 0;
        // A leaf's parent takes over its thread on the same side: the left link goes to z's
        // predecessor, the right link to z's successor.
        if (!realLeft && !realRight) {
            TreeEntry parent = z.parent;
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
            transplant(z, z.right);
            // The successor is the leftmost node of z's right subtree, and its left thread pointed
            // at z, so it now threads to z's predecessor.
            succ.left = pred;
        } else if (!realRight) {
            transplant(z, z.left);
            pred.right = succ;
        } else {
            // With two children, z's successor s takes z's place; s is leftmost in the right
            // subtree, so its left is a thread. If s is deeper, its parent's left link first
            // becomes s's right subtree, or a thread back to s.
            TreeEntry s = succ;
            if (s != z.right) {
                TreeEntry sp = s.parent;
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
            transplant(z, s);
            s.left = z.left;
            s.left.parent = s;
            s.flags &= ~TreeNode.PRED;
            pred.right = s;
        }
        if (z == first) {
            first = succ;
        }
        if (z == last) {
            last = pred;
        }
        count--;
        modified = true;
        return z.value;
    }

    private void transplant(TreeEntry u, TreeEntry v) {
        TreeEntry parent = u.parent;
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
