/*
 * Pairs a rewritten metadata header with one flag. of is a plain factory equal to the constructor,
 * and neither one copies the header.
 */
package app.collect;

/**
 * Rewritten metadata: the header to write as the class's kotlin.Metadata annotation, and whether
 * the rewriting changed anything or lost information.
 */
public final class Serialized {
    public final ArrayBundle header;
    public final boolean flag;

    public Serialized(ArrayBundle header, boolean flag) {
        this.header = header;
        this.flag = flag;
    }

    public static Serialized of(ArrayBundle header, boolean flag) {
        return new Serialized(header, flag);
    }
}
