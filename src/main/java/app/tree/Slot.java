/*
 * Labeled record with flag false that stores a sequence number, an offset and a source page. It
 * keeps a new Page built from the given page rather than the argument itself.
 */
package app.tree;

import app.index.Page;

public class Slot
   extends NamedRecord
{
	public int sequence;
	public int offset;
	public Page source;
	
	public Slot(
		int sequence,
		int offset,
		Page source,
		String label)
	{
		super(false, label);
		this.sequence = sequence;
		this.offset = offset;
		this.source = new Page(source);
	}
	
	public int getOffset()
	{
		return offset;
	}
	
	public int getSequence()
	{
		return sequence;
	}
	
	public Page getSource()
	{
		return source;
	}
}
