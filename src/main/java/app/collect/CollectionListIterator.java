/*
 * Walks an OrderedHashMap2 from position zero and wraps each node from the parent iterator's
 * advance or retreat in a fresh MapEntry, which it keeps as current; add and set are refused, and
 * remove sets the current entry's index to -1.
 */
package app.collect;

public final
class CollectionListIterator extends LinkedIterator implements IndexedIterator
{
public
MapEntry current;
public final
OrderedHashMap2 data;
@Override
public final
void add(Object item)
{
	throw new UnsupportedOperationException();
}
@Override
public final
void set(Object object)
{
	throw new UnsupportedOperationException();
}
@Override
public final
void remove()
{
	super.remove();
	current.index = -1;
}
public CollectionListIterator(OrderedHashMap2 coll)
{
	super(coll,0);
	
	data = coll;
}
@Override
public final
Entry previous()
{
	var
	prev = retreat();
	return current = new MapEntry(data,prev);
}
@Override
public final
Entry next()
{
	var
	next = advance();
	
	return current = new MapEntry(data,next);
}
}
