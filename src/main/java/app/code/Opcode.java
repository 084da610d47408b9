/*
 * Names an operation by code and name and records its branching value; it defines no equals, so
 * instances compare by identity.
 */
package app.code;

/**
 * An operation of the register-spec form: its code, name and how it branches (1 for a switch,
 * the only kind a Jump carries).
 */
public final class Opcode {
    public final int code;
    public final String name;
    public final int branchingness;

    public Opcode(int code, String name, int branchingness) {
        this.code = code;
        this.name = name;
        this.branchingness = branchingness;
    }

    public int getBranchingness() {
        return branchingness;
    }

    @Override
    public String toString() {
        return name;
    }
}
