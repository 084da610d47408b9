package app.bytecode2;

import emit.OpcodeEmitter;
import flow.Assembly;
import flow.Label;
import operand.OperandReader;

/**
 * Reads a switch's operands and emits it. "tableswitch low high label... default" has one label
 * per value from low to high; "lookupswitch count key label... default" has count key/label pairs.
 */
public class SwitchWriter {
    public static void write(Assembly builder, OpcodeEmitter emitter, OperandReader operands, String name) {
        if (name.equals("tableswitch")) {
            int low = operands.readInt();
            int high = operands.readInt();
            Label[] labels = new Label[high - low + 1];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = Label.getOrCreate(builder, operands.readString());
            }
            emitter.emitTableSwitch(low, high, Label.getOrCreate(builder, operands.readString()), labels);
        } else {
            int count = operands.readInt();
            int[] keys = new int[count];
            Label[] labels = new Label[count];
            for (int i = 0; i < count; i++) {
                keys[i] = operands.readInt();
                labels[i] = Label.getOrCreate(builder, operands.readString());
            }
            emitter.emitLookupSwitch(Label.getOrCreate(builder, operands.readString()), keys, labels);
        }
    }
}
