/*
 * Creates two field descriptors on the descriptor's owner and mode, named S_IRUSR and S_IXUSR. It
 * reports them to a consumer, read first and then execute.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;

public final class PosixPermissions extends PermissionSet {
    public final Descriptor2 ownerRead;
    public final Descriptor2 ownerExecute;

    public PosixPermissions(Descriptor reflect) {
        this.ownerRead = reflect.createField(reflect.owner, reflect.mode, "S_IRUSR");
        this.ownerExecute = reflect.createField(reflect.owner, reflect.mode, "S_IXUSR");
    }

    @Override
    public final void forEachPermission(Consumer onPermitted) {
        onPermitted.accept(ownerRead);
        onPermitted.accept(ownerExecute);
    }
}
