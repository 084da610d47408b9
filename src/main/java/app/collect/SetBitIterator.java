package app.collect;

public final class SetBitIterator extends AbstractIterator {
    public final BitSetHolder src;
    public int index = -1;

    public SetBitIterator(BitSetHolder src) {
        this.src = src;
    }

    @Override
    public final Object computeNext() {
        // Starting at -1 makes the first search begin at bit 0; nextSetBit returns -1 when no set
        // bits remain.
        index = src.bits.nextSetBit(index + 1);
        if (index == -1) {
            endOfData();
            return null;
        }
        return src.owner.source.map.keySet().asList().get(index);
    }
}
