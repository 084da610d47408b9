/*
 * Splits a tag into a code plus five booleans for the flag bits 256, 512, 1024, 2048 and 4096.
 * getCode puts the integer back together by OR-ing the set bits onto the code.
 */
package app.collect;

/**
 * A tag taken apart: its code, the low byte, and the flag bits 256 to 4096 above it.
 */
public class TagEntry {
    public final int code;
    public final boolean flag256;
    public final boolean flag512;
    public final boolean flag1024;
    public final boolean flag2048;
    public final boolean flag4096;

    public TagEntry(int code, boolean flag256, boolean flag512, boolean flag1024, boolean flag2048,
            boolean flag4096) {
        this.code = code;
        this.flag256 = flag256;
        this.flag512 = flag512;
        this.flag1024 = flag1024;
        this.flag2048 = flag2048;
        this.flag4096 = flag4096;
    }

    /** The tag put together again. */
    public final int getCode() {
        // Code 7 with flag512 and flag4096 gives 7 | 512 | 4096 = 4615; a code that already
        // carries a flag bit keeps that bit even when the flag is false.
        return code | (flag256 ? 256 : 0) | (flag512 ? 512 : 0) | (flag1024 ? 1024 : 0)
                | (flag2048 ? 2048 : 0) | (flag4096 ? 4096 : 0);
    }
}
