/*
 * Iterates an IdentityTable, wrapping each index from nextIndex in a new ArrayMapEntry that is
 * kept in data so remove can mark it.
 */
package app.collect;

public final class OwnedIterator extends IdentityTableIterator
{
    public ArrayMapEntry data;
    public final IdentityTable owner;
    
    public OwnedIterator(final IdentityTable owner) {
        super(owner, 0);
        this.owner = owner;
    }
    
    public OwnedIterator(final IdentityTable owner, final int i) {
        this(owner);
    }
    
    @Override
    public final Object next() {
        return this.data = new ArrayMapEntry(this.owner, super.nextIndex());
    }
    
    @Override
    public final void remove() {
        super.remove();
        // After the inherited removal, the most recently returned entry gets index -1.
        this.data.index = -1;
    }
}
