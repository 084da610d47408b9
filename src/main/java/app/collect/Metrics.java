/*
 * Tracks a simulated operand stack and the locals as registers while register code is built. Two
 * parallel sets of calls answer the same questions: one returns Info records, the other returns
 * IndexedEntry2 entries. The calls that pop and push change the tracked stack, so they must be
 * made in the same order as the instructions.
 */
package app.collect;

/**
 * The registers of the class-file stack and locals while register code is built: each query
 * gives the register that holds a value, and pops or pushes as the instruction does.
 */
public interface Metrics {
    /** A register, with the stack height it stands at and the size of its value. */
    final class Info {
        public final int value;
        public final int height;
        public final int size;

        public Info(int value, int height, int size) {
            this.value = value;
            this.height = height;
            this.size = size;
        }
    }

    IndexedEntry2 entryFor(int local);

    IndexedEntry2 partnerOf(IndexedEntry2 local);

    /** Pops the top of the stack. */
    Info stackInfo();

    /** Pushes a value of the category. */
    Info categoryInfo(Category category);

    /** The top of the stack. */
    Info current();

    /** The local's register. */
    Info lookup(int local);

    Info getStack();

    Info getCategoryInfo(Category category);

    /** Pops the top of the stack. */
    IndexedEntry2 getEntry();

    /** The top of the stack. */
    IndexedEntry2 getTop();

    /** Pushes a value of the category. */
    IndexedEntry2 newEntry(Category category);

    /** Pushes a value of the type. */
    IndexedEntry2 lookup(analysis.resolve.Tag type);

    /** The position of the instructions that follow. */
    void data(ChainNode position);
}
