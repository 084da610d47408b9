package app.collect;

public final class BooleanFlagField extends FlagField {

    public final Boolean get(int flags) {
        return (flags & (1 << offset)) != 0;
    }

    public final int toBits(Boolean value) {
        return value ? 1 << offset : 0;
    }

    public BooleanFlagField(int bitOffset) {
        super(bitOffset, 1, 0);
    }

    @Override
    public final Object getValue(int flags) {
        throw null;
    }
}
