/*
 * Turns one textual instruction into bytecode. writeOpcode resolves the mnemonic to a numeric
 * opcode and its operand kind, then writeOperation pulls that kind's operands from the reader and
 * hands them to the matching emitter call. Operands are consumed strictly in the order each case
 * reads them, so the text must list them in that order. After emitting, the reader is finished and
 * the builder flushed, so each writeOpcode call handles one instruction.
 */
package app.bytecode2;

import flow.Assembly;
import flow.Label;

import emit.OpcodeEmitter;
import operand.OperandReader;
import opcode.OperandKind;
import opcode.Opcodes;
import errors.AssemblyException;

public class BytecodeWriter {

    /**
     * Java evaluates call arguments left to right, so multi-operand cases such as FIELD and IINC
     * take their reader values in the order written here.
     */
    public static void writeOperation(Assembly builder, OpcodeEmitter emitter, OperandReader operands, int opcode,
            String name, OperandKind format) {
        switch (format) {
            case NO_ARGS:
            emitter.emit(opcode);
            break;

            case VAR:
            emitter.emitVar(opcode, operands.readInt());
            break;

            case FIELD:
            emitter.emitField(opcode, operands.readString(), operands.readString(), operands.readString());
            break;

            case JUMP:
            emitter.emitJump(opcode, Label.getOrCreate(builder, operands.readString()));
            break;

            case LDC:
            emitter.emitConstant(ConstantParser.parse(operands.readString()));
            break;

            case SWITCH:
            SwitchWriter.write(builder, emitter, operands, name);
            break;

            case INT:
            emitter.emitInt(opcode, operands.readInt());
            break;

            case IINC:
            emitter.emitIinc(operands.readInt(), operands.readInt());
            break;

            case METHOD:
            // invokeinterface, or an explicit "interface" marker before the owner
            String owner = null;
            // For opcode 0xb9 the owner is read directly. Otherwise a leading "interface" token
            // sets the flag and the following token becomes the owner: "interface Foo bar ()V"
            // gives owner Foo with isInterface true, while "Foo bar ()V" gives owner Foo with
            // isInterface false.
            boolean isInterface = opcode == 0xb9;

            if (!isInterface) {
                String token = operands.readString();

                if (token.equals("interface")) {
                    isInterface = true;
                } else {
                    owner = token;
                }
            }

            emitter.emitMethod(
                opcode, owner == null ? operands.readString() : owner, operands.readString(), operands.readString(),
                isInterface
            );
            break;

            case INVOKE_DYNAMIC:
            InvokeDynamicWriter.write(emitter, operands);
            break;

            case TYPE:
            emitter.emitType(opcode, operands.readString());
            break;

            case NEW_ARRAY:
            emitter.emitInt(0xbc, operands.readInt());
            break;

            case NEW_MULTI_ARRAY:
            emitter.emitMultiArray(operands.readDescriptor(), operands.readInt());
            break;

            case UNKNOWN:
            throw new AssemblyException("TODO: Missing format for opcode: 0x" + Integer.toHexString(opcode) + " (" + Opcodes.nameOf(opcode) + ")");

            default:
            throw new AssemblyException("TODO: Missing parser for opcode: 0x" + Integer.toHexString(opcode) + " (" + Opcodes.nameOf(opcode) + ")");
        }
    }

    /**
     * Unknown mnemonics are rejected before any operand is read.
     */
    public static void writeOpcode(Assembly builder, OpcodeEmitter emitter, OperandReader operands, String name) {
        int opcode = Opcodes.codeOf(name);

        if (opcode == -1) {
            throw new AssemblyException("Unknown opcode", name);
        }

        OperandKind operand = Opcodes.kindOf(opcode);

        writeOperation(builder, emitter, operands, opcode, name, operand);
        // Runs only after the operation has consumed its operands; if writeOperation throws,
        // neither finish nor flush happens.
        operands.finish();
        builder.flush();
    }

}
