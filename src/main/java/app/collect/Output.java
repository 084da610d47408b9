package app.collect;

/** Takes the class-file instructions that the instructions of the register IR become. */
public interface Output {
    /** Adds the class-file instruction that the IR instruction becomes. */
    void write(CfExpr instruction, AbstractInstruction from);
}
