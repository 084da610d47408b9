/*
 * Records the calls a class extension visitor receives: the origin name, the module name, the
 * flags and each local delegated property. visit replays them in a fixed order onto another
 * AbstractNode.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The JVM extension node of a class: the origin of an anonymous object, the module name, the
 * local delegated properties and the JVM flags.
 */
public final class ValueInfoImpl extends AbstractNode implements ValueInfo {
    public String originName;
    public String moduleName;
    public int jvmFlags;
    public final List<InnerClassInfo> localDelegatedProperties = new ArrayList<>(0);

    @Override
    public final void setName(String internalName) {
        originName = internalName;
    }

    @Override
    public final void writeName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public final void setPosition(int flags) {
        jvmFlags = flags;
    }

    @Override
    public final ChainedResolver declare(int flags, String name, int getterFlags, int setterFlags) {
        // Passes a new InnerClassInfo and the property list to Collect.add and returns its result.
        return Collect.add(new InnerClassInfo(flags, name, getterFlags, setterFlags), localDelegatedProperties);
    }

    /** Replays onto a class extension visitor; a parent chain is notified at the end. */
    @Override
    public final void visit(TypeRef visitor) {
        if (!(visitor instanceof AbstractNode)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        AbstractNode target = (AbstractNode) visitor;
        // Null names are skipped, but the flags are always written, 0 when setPosition never ran.
        if (originName != null) {
            target.setName(originName);
        }
        for (InnerClassInfo property : localDelegatedProperties) {
            // Each property is replayed by declaring it on the target and writing the stored one
            // into the visitor that comes back.
            property.writeTo(target.declare(property.access, property.name, property.getterFlags, property.setterFlags));
        }
        if (moduleName != null) {
            target.writeName(moduleName);
        }
        target.setPosition(jvmFlags);
        // Parents are notified only after everything else has been written.
        target.notifyParents();
    }
}
