/*
 * Parses a tableswitch or lookupswitch line into labels and emits it. Labels come from
 * Label.getOrCreate, so a name used before its definition, or used twice, shares one label. Any
 * name other than "tableswitch" is read as a lookupswitch.
 */
package app.bytecode2;

import java.util.TreeMap;

import emit.OpcodeEmitter;
import errors.AssemblyException;
import flow.Assembly;
import flow.Label;
import operand.OperandReader;

/**
 * Reads a switch's operands and emits it. "tableswitch low high label... default" has one label
 * per value from low to high; "lookupswitch count key label... default" has count key/label pairs,
 * written in key order.
 */
public class SwitchWriter {
    public static void write(Assembly builder, OpcodeEmitter emitter, OperandReader operands, String name) {
        if (name.equals("tableswitch")) {
            int low = operands.readInt();
            int high = operands.readInt();
            if (high < low) {
                throw new AssemblyException("Switch range ends before it starts", low + " " + high);
            }
            // One label per value: low 1 and high 3 give three case labels, and the default is
            // read last.
            Label[] labels = new Label[high - low + 1];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = Label.getOrCreate(builder, operands.readString());
            }
            emitter.emitTableSwitch(low, high, Label.getOrCreate(builder, operands.readString()), labels);
        } else {
            int count = operands.readInt();
            if (count < 0) {
                throw new AssemblyException("Negative switch count", String.valueOf(count));
            }
            // The TreeMap sorts the keys, as lookupswitch requires, whatever order they were
            // written in; keySet and values come out in the same order, so the two arrays line up.
            // A repeated key is refused because put returns the old label.
            TreeMap<Integer, Label> pairs = new TreeMap<>();
            for (int i = 0; i < count; i++) {
                int key = operands.readInt();
                if (pairs.put(key, Label.getOrCreate(builder, operands.readString())) != null) {
                    throw new AssemblyException("Repeated switch key", String.valueOf(key));
                }
            }
            emitter.emitLookupSwitch(Label.getOrCreate(builder, operands.readString()),
                    pairs.keySet().stream().mapToInt(Integer::intValue).toArray(), pairs.values().toArray(new Label[0]));
        }
    }
}
