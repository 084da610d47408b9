/*
 * Adds a string label to Record, passing the flag straight to the Record constructor.
 */
package app.tree;

import app.record.Record;

public class NamedRecord
   extends Record
{
	public String label;
	
	public NamedRecord(boolean flag, String label)
	{
		super(flag);
		this.label = label;
	}
	
	public String getLabel()
	{
		return label;
	}
}
