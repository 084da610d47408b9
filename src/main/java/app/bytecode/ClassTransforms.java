/*
 * Turns a Program and its Assembly objects into class-file output. createClassWriter opens a
 * FrameAwareClassWriter with the class header. createReader and emitMethod open methods, and
 * finishMethod closes each one. finishClass ends the class, so it runs after every method is
 * finished.
 */
package app.bytecode;

import flow.Assembly;
import flow.FunctionNode;
import flow.Program;

import classfile.FieldEmitter;
import classfile.MethodEmitter;
import classfile.ClassEmitter;

public class ClassTransforms {
    /**
     * Declares one field on writer from the node's accessors and returns the emitter for any
     * further field data.
     */
    public static FieldEmitter createTransformedReader(ClassEmitter writer, FunctionNode node) {
        return writer.visitField(
                node.getOwner(),
                node.getDescriptor(),
                node.getTypeDescriptor(),
                node.getSignature(),
                node.getValue()
        );
    }

    public static ClassEmitter createClassWriter(Program program) {
        var writer = new FrameAwareClassWriter(program);
        // Falls back to class file version 52 when none is set
        writer.visit(
                program.getAccess() == 0 ? 52 : program.getAccess(),
                program.getFlags(),
                program.getName(),
                program.getSignature(),
                program.getSuperName(),
                program.getInterfaces().toArray(new String[0])
        );

        var cName = program.getClassName();
        // The source name is optional; when it is null no source attribute is requested, and the
        // debug argument is always null.
        if (cName != null) {
            writer.visitSource(cName, null);
        }

        return writer;
    }

    public static void emitMethod(Assembly asm, MethodHolder holder) {
        var method = holder.getMethodNode();
        var optimization = method.getNode().getFunction();
        // Points the holder's delegate at the emitter the writer returns, so calls later made on
        // the holder reach that emitter.
        holder.setDelegate(asm.getWriter().visitTypeAnnotation(
                optimization,
                method.getType(),
                holder.getOwnerName(),
                holder.getAutoFrames()
        ));
    }

    public static MethodEmitter createReader(Assembly asm) {
        // Uses the class writer held by the Program, not the assembly's own writer; the constant
        // list becomes the final array argument.
        return asm.getProgram().getClassWriter().visitMethod(asm.getName(), asm.getDescriptor(), asm.getClassName(), asm.getSignature(), asm.getConstants().toArray(new String[0]));
    }

    /**
     * Call this once per method, after its last instruction: writes its try/catch blocks in index
     * order, then its maximum stack and locals (computed instead under MAXS and FRAMES).
     */
    public static void finishMethod(Assembly asm) {
        var writer = asm.getWriter();
        // Sorts a copy, so the assembly's own list of blocks keeps its order.
        var blocks = new java.util.ArrayList<>(asm.getTryCatchBlocks());
        java.util.Collections.sort(blocks);
        for (var block : blocks) {
            writer.visitTryCatchBlock(block.getStart(), block.getEnd(), block.getHandler(), block.getType());
        }
        writer.visitMaxs(asm.getMaxStack(), asm.getMaxLocals());
        writer.visitEnd();
    }

    public static Program finishClass(Program program) {
        program.getClassWriter().visitEnd();
        return program;
    }
}
