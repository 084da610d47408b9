/*
 * Class writer whose compute mode comes from the Program. It resolves common superclasses only for
 * types under java/ and refuses all others with an InvalidMessageException.
 */
package app.bytecode;

import classfile.ClassEmitter;
import errors.InvalidMessageException;
import flow.Program;

public class FrameAwareClassWriter extends ClassEmitter {
    public FrameAwareClassWriter(Program program) {
        super(program.getComputeMode().getValue());
    }

    @Override
    public String getCommonSuperClass(String path1, String path2) {
        // Only JDK types can be resolved here; anything else needs explicit frame directives
        if (isJavaType(path1) && isJavaType(path2)) {
            return super.getCommonSuperClass(path1, path2);
        } else {
            throw new InvalidMessageException("Can't calculate common super class for types: " + path1 + " and " + path2 + ". Try to remove '.auto frames' and manually set '.max' and '.stack' directives.");
        }
    }

    public final boolean isJavaType(String path) {
        // A plain prefix test on internal names: java/lang/String passes, while javax/swing/JList
        // does not.
        return path.startsWith("java/");
    }
}
