/*
 * Records a package's local delegated properties and its module name, then replays them onto
 * another visitor. addFunction stores an InnerClassInfo in the list and gives back whatever
 * Collect.add returns for it.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The JVM extension node of a package: its local delegated properties and module name.
 */
public final class ScopeImpl extends PackageKind {
    public String moduleName;
    public final List<InnerClassInfo> localDelegatedProperties = new ArrayList<>(0);

    @Override
    public final ChainedResolver addFunction(int flags, String name, int getterFlags, int setterFlags) {
        return Collect.add(new InnerClassInfo(flags, name, getterFlags, setterFlags), localDelegatedProperties);
    }

    @Override
    public final void setModuleName(String name) {
        moduleName = name;
    }

    /** Replays onto a package extension visitor. */
    public final void accept(PackageKind visitor) {
        // Properties are replayed in recording order, each written to the node that the target's
        // addFunction returns.
        for (InnerClassInfo property : localDelegatedProperties) {
            property.writeTo(visitor.addFunction(property.access, property.name, property.getterFlags, property.setterFlags));
        }
        // The module name is passed on only if one was set, and finish always runs last.
        if (moduleName != null) {
            visitor.setModuleName(moduleName);
        }
        visitor.finish();
    }
}
