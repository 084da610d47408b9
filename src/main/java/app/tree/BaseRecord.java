/*
 * Record subclass whose constructor accepts a Marker but forwards only the flag to Record.
 */
package app.tree;

import app.record.Record;

public class BaseRecord
   extends Record
{
	public BaseRecord(
		boolean flag,
		Marker marker)
	{
		super(flag);
	}
}
