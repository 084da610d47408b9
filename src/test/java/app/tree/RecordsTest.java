/*
 * Builds TreeNode, Counter, BTreeNode and Slot records over the same three keys and checks their
 * flag. It also checks that keys come out sorted and that a record given a Page holds its own copy
 * of the page and of its key array.
 */
package app.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.index.Key;
import app.index.Keys;
import app.index.Page;
import app.index.Tree;

/** The tree records keep their keys in page order and their own copies of the pages they get. */
public class RecordsTest {
    @Test
    public void recordsHoldTheirKeysAndCopiesOfTheirPages() {
        Tree tree = new Tree("names");
        // The keys are chained m, then c, then x; the node's keyArray holds them sorted as c, m,
        // x.
        Key keys = new Key("m", new Key("c", new Key("x", null)));
        // A record built from a Tree and keys reports flag true, while Counter and Slot, built
        // from a Page, report false.
        TreeNode node = new TreeNode(3, 1, tree, keys, null, null, null);
        assertTrue(node.flag);
        assertEquals("[c, m, x]", java.util.Arrays.toString(node.keyArray));
        assertArrayEquals(node.keyArray, node.base.keys);

        Page page = Keys.create(tree, keys);
        Counter counter = new Counter(3, 2, page);
        assertFalse(counter.flag);
        // The copy is a distinct object with equal contents, so changing the record's keys cannot
        // reach the page it was given.
        assertNotSame(page, counter.getBase());
        assertNotSame(page.keys, counter.getBase().keys);
        assertArrayEquals(page.keys, counter.getBase().keys);

        BTreeNode leaf = new BTreeNode(4, 16, tree, keys, null, "leaf");
        assertTrue(leaf.flag);
        assertEquals("leaf", leaf.getLabel());
        assertArrayEquals(node.keyArray, leaf.getParent().keys);
        assertFalse(new Slot(5, 0, page, "slot").flag);
    }
}
