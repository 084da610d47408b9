/*
 * Holds one labeled index entry from a Tree, with its position values, left node and parent page.
 * It builds a key array with KeyBuilder at construction, and its getters expose the stored fields.
 */
package app.tree;

import app.index.Key;
import app.index.KeyBuilder;
import app.index.Keys;
import app.index.Node;
import app.index.Page;
import app.index.Tree;

public class BTreeNode
   extends NamedRecord
{
	public int sequence;
	public int offset;
	public Tree node;
	public Node left;
	public Key keys;
	public Key[] keyArray;
	public Page parent;
	
	public BTreeNode(
		int sequence,
		int offset,
		Tree node,
		Key keys,
		Node left,
		String label)
	{
		// When no parent is given, the parent page is derived from the tree and keys by
		// Keys.create.
		this(sequence,
			offset,
			node,
			keys,
			Keys.create(node, keys),
			left,
			label);
	}
	
	public BTreeNode(
		int sequence,
		int offset,
		Tree node,
		Key keys,
		Page parent,
		Node left,
		String label)
	{
		// Passes true as the Record flag, whereas Slot passes false.
		super(true, label);
		this.sequence = sequence;
		this.offset = offset;
		this.node = node;
		this.keys = keys;
		this.parent = parent;
		this.left = left;
		// keyArray is computed once here and has no getter, and later changes to the public node
		// or keys fields do not refresh it.
		this.keyArray = new KeyBuilder(node, keys)
			.build();
	}
	
	public Page getParent()
	{
		return parent;
	}
	
	public Key getKeys()
	{
		return keys;
	}
	
	public int getOffset()
	{
		return offset;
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
}
