/*
 * Holds an unlabeled tree node entry with a count, a sequence number, left and right nodes and a
 * parent page. At construction it derives a base page with Keys.create and a key array with
 * KeyBuilder from the tree and keys.
 */
package app.tree;

import app.index.Key;
import app.index.KeyBuilder;
import app.index.Keys;
import app.index.Node;
import app.index.Page;
import app.index.Tree;

public class TreeNode
   extends BaseRecord
{
	public int sequence;
	public int count;
	public Tree node;
	public Node left;
	public Node right;
	public Key keys;
	public Key[] keyArray;
	public Page parent;
	public Page base;
	
	public TreeNode(
		int count,
		int sequence,
		Tree node,
		Key keys,
		Node left,
		Node right,
		Page parent)
	{
		// TreeNode keeps both a caller-given parent and a derived base, whereas BTreeNode uses the
		// derived page as its parent.
		super(true, null);
		this.sequence = sequence;
		this.count = count;
		this.node = node;
		this.keys = keys;
		this.parent = parent;
		this.left = left;
		this.right = right;
		// base and keyArray have no getters and are not recomputed if node or keys change later.
		base = Keys.create(node, keys);
		keyArray = new KeyBuilder(node, keys)
			.build();
	}
	
	public int getCount()
	{
		return count;
	}
	
	public int getSequence()
	{
		return sequence;
	}
	
	public Tree getNode()
	{
		return node;
	}
	
	public Node getLeft()
	{
		return left;
	}
	
	public Node getRight()
	{
		return right;
	}
	
	public Key getKeys()
	{
		return keys;
	}
	
	public Page getParent()
	{
		return parent;
	}
}
