/*
 * An expression node for a kind token that maps to a fixed instruction code. apply writes that
 * code as a single instruction, getCode returns it, and visit registers the node with the walker.
 * checkAccess always allows it. generate takes two entries from metrics, picks a result category
 * from the kind, and emits one op that names the result and both inputs.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.NodeRewriter;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import analysis.resolve.Walker;

import app.parser.ParseUnit;

public class TypeSortValue extends CfExpr {
    public final Token2 kind;

    public TypeSortValue(Token2 kind) {
        // The assert only runs when assertions are enabled, so an invalid kind can still reach
        // getSortCode and fail there.
        assert kind.isValid();
        this.kind = kind;
    }

    @Override
    public final void apply(ClassContext owner, Context2 context,
                     Descriptor source, NodeTransformer transformer,
                     NodeRewriter nodeRewriter, ParseUnit parseUnit,
                     Dependency dependency, DelegatingVisitor visitor) {
        visitor.visitInsn(getSortCode());
    }

    @Override
    public final int visit(CfExpr parent, Config config, Walker walker) {
        Walker.visit(this, parent);
        // visit always returns 0 after registering the node under its parent.
        return 0;
    }

    @Override
    public final int getCode() {
        return getSortCode();
    }

    @Override
    public final boolean isSimple() {
        return true;
    }

    @Override
    public final void accept(Dispatcher2 dispatcher) {
        dispatcher.dispatch(this);
    }

    public final Token2 getKind() {
        return this.kind;
    }

    public final int getSortCode() {
        // Ordinals 0 to 7 each map to one code; ordinals 4 to 7 are not in code order (4 gives 46,
        // 5 gives 48, 6 gives 47, 7 gives 49). Any other ordinal throws.
        switch (this.kind.ordinal()) {
            case 0:
                return 50;
            case 1:
                return 51;
            case 2:
                return 52;
            case 3:
                return 53;
            case 4:
                return 46;
            case 5:
                return 48;
            case 6:
                return 47;
            case 7:
                return 49;
            default:
                throw new ValidationException("Unexpected type " + this.kind);
        }
    }

    @Override
    public final AccessCheck.AccessResult checkAccess(AccessCheck.MethodResolver resolver, Code code,
                               Context2 context) {
        return AccessCheck.AccessResult.ALLOWED;
    }

    @Override
    public final void emit(CodeVisitor visitor, Key owner,
                          ClassContext context, Descriptor descriptor) {
        visitor.visitOwner(descriptor.intTag, descriptor.objectTag);
        // The accessor is chosen from the kind together with the descriptor.
        visitor.visitAccessor(Accessor.fromMemberType(kind, descriptor));
    }

    @Override
    public final void generate(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
        // The first entry taken is passed last to emitOp, and the second entry must be precise.
        IndexedEntry2 first = metrics.getEntry();
        IndexedEntry2 second = metrics.getEntry();
        assert second.kind.isPrecise();
        Token2 kind = this.kind;
        Category category = Category.OBJECT;
        // Ordinal 0 keeps OBJECT; 1 to 4 give INT, 5 FLOAT, 6 LONG and 7 DOUBLE. Ordinals 8 and 9
        // are rejected as imprecise, and any other ordinal is rejected as unexpected.
        switch (kind.ordinal()) {
            case 0:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                category = Category.INT;
                break;
            case 5:
                category = Category.FLOAT;
                break;
            case 6:
                category = Category.LONG;
                break;
            case 7:
                category = Category.DOUBLE;
                break;
            case 8:
            case 9:
                throw new ValidationException("Unexpected imprecise type: " + kind);
            default:
                throw new ValidationException("Unexpected member type: " + kind);
        }

        Tag owner = second.owner;
        IndexedEntry2 result;
        // With an owner tag, the result reuses the entry for the owner's component type, and the
        // top entry must already have the chosen category. Without one, a fresh entry of that
        // category is made.
        if (owner != null) {
            result = metrics.lookup(owner.getComponentType(emitter.scope.getDescriptor()));
            assert metrics.getTop().kind == category;
        } else {
            result = metrics.newEntry(category);
        }

        // Example: a kind with ordinal 1 and no owner creates a new INT entry. emitOp then
        // receives the kind, that entry's index, the second entry's index and the first entry's
        // index.
        emitter.emitOp(this.kind, result.index, second.index, first.index);
    }

}
