package app.collect;

import analysis.resolve.ColumnRef;
import java.io.UTFDataFormatException;
import java.util.NoSuchElementException;

public final class PackedIntReader extends AbstractIntReader {
    public final CharInput input;

    public PackedIntReader(ColumnRef in) {
        this.input = in.getInput();
    }

    @Override
    public final int readInt() throws DecodeException {
        // Empty input throws NoSuchElementException rather than DecodeException.
        if (!this.input.hasNext()) {
            throw new NoSuchElementException();
        }
        int value = 0;
        int shift = 0;
        do {
            char ch;
            try {
                ch = this.input.nextChar();
            } catch (UTFDataFormatException e) {
                throw new DecodeException(0);
            }

            // chars in the surrogate range are never part of an encoded number
            if (ch >= '\ud800' && ch < '\ue000') {
                throw new DecodeException(0);
            }
            // a char below the surrogate range holds the last, highest part
            if (ch < '\ud800') {
                // Example: chars 0xE005 then 0x0002 give 5, then 2 << 13 | 5 = 16389.
                return ch << shift | value;
            }
            // a char above the surrogate range carries the next 13 bits
            value |= (ch & 0x1fff) << shift;
            shift += 13;
        } while (this.input.hasNext());
        // Input ran out before a terminating char below the surrogate range.
        throw new DecodeException(0);
    }

    @Override
    public final boolean hasMore() {
        return this.input.hasNext();
    }
}
