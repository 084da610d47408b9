/*
 * Records a method body the same way as MethodBody, but is built from the arguments a class
 * visitor's visitMethod receives, so the node keeps the declared exceptions.
 */
package app.collect;

import org.objectweb.asm.tree.MethodNode;

/** A method as a class visitor collects it (ClassMetadataCollector): its body is kept as it is visited. */
public final class MethodCollector extends MethodBody {
    public MethodCollector(int api, int access, String name, String descriptor, String[] exceptions) {
        // The signature is passed as null, so the kept node never carries a generic signature.
        super(api, new MethodNode(api, access, name, descriptor, null, exceptions));
    }
}
