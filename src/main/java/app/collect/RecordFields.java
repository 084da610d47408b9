package app.collect;

import java.util.Arrays;
import java.util.List;

import analysis.resolve.Descriptor2;

/**
 * Makes an array of a record's field values, which its operands are, in the order of the fields:
 * what a record's equals, hashCode and toString read.
 */
public class RecordFields extends AbstractInstruction {
    public final Descriptor2[] fields;

    public RecordFields(Descriptor2[] fields, Block out, List<? extends Block> values) {
        super(out, values);
        this.fields = fields;
    }

    @Override
    public int opcode() {
        return 17;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        return other instanceof RecordFields && Arrays.equals(((RecordFields) other).fields, fields);
    }
}
