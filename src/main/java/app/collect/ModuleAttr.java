/*
 * Passes the type name straight to ASM's Attribute and adds no state or behaviour of its own.
 */
package app.collect;

/**
 * A non-standard class-file attribute (ASM's Attribute), kept as its type name and content.
 */
public class ModuleAttr extends org.objectweb.asm.Attribute {
    public ModuleAttr(String type) {
        super(type);
    }
}
