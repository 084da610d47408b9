/*
 * Holds a count, a sequence number and a base page as a BaseRecord with flag false and no Marker.
 * The page is stored as a new Page built from the argument.
 */
package app.tree;

import app.index.Page;

public class Counter
   extends BaseRecord
{
	public int count;
	public int sequence;
	public Page base;
	
	public Counter(
		int count,
		int sequence,
		Page base)
	{
		super(false, null);
		this.count = count;
		this.sequence = sequence;
		this.base = new Page(base);
	}
	
	public int getSequence()
	{
		return sequence;
	}
	
	public Page getBase()
	{
		return base;
	}
	
	public int getCount()
	{
		return count;
	}
}
