package app.collect;

import java.util.AbstractSet;

/** Base of the set views over the hash maps: subclasses give iterator, size, contains and remove. */
public abstract class AbstractEntrySet extends AbstractSet implements ObjSet {
    @Override
    public abstract ObjectIterator iterator();
}
