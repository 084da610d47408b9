/*
 * Node holding three strings and a flag that, when visited, reports itself as a method instruction
 * and then passes the visitor to its children.
 */
package app.collect;

import java.util.Map;

public final class StringTuple extends ConstantBase {
    public String label;
    public String prefix;
    public String suffix;
    public boolean verbose;

    public StringTuple(int kind, String label, String prefix, String suffix, boolean verbose) {
        super(kind);
        this.label = label;
        this.prefix = prefix;
        this.suffix = suffix;
        this.verbose = verbose;
    }

    @Override
    public void accept(DelegatingVisitor visitor) {
        // The inherited column field goes first, followed by label, prefix, suffix and verbose in
        // that order; children are visited only afterwards.
        visitor.visitMethodInsn(this.column, this.label, this.prefix, this.suffix, this.verbose);
        writeChildren(visitor);
    }

    @Override
    public int getKind() {
        // Always 5, whatever kind value was passed to the constructor.
        return 5;
    }

    @Override
    public ConstantBase copy(Map map) {
        // The map argument is ignored; the copy reuses this node's column and fields, then takes
        // its meta through copyMeta.
        return new StringTuple(this.column, this.label, this.prefix, this.suffix, this.verbose).copyMeta(this);
    }
}
