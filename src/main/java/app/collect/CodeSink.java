/*
 * emit records an output item with the IR instruction it came from; resolve maps a Block value to
 * its register.
 */
package app.collect;

/** Takes the output instructions that IR instructions give, and the registers of their values. */
public interface CodeSink {
    void emit(Object item, AbstractInstruction from);

    int resolve(Block value);
}
