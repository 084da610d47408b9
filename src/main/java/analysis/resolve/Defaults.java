/*
 * One shared instance, reached through instance(), ends every chain; its flags report it done, a
 * root state and without a parent. rewrite hands off to rewriteWith with an identity mapper, so
 * both paths build the same MemberInfo before any mapping is applied.
 */
package analysis.resolve;

import app.collect.Options2;

/**
 * The root of every chain of rewriters: it maps each type, field and method to itself. A lookup
 * through it gives the reference as both the reference and the rebound reference, with no
 * prototype changes and no cast types.
 */
public final class Defaults extends NodeTransformer {
    private static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }

    public static Defaults instance() {
        return INSTANCE;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public boolean isRootState() {
        return true;
    }

    @Override
    public boolean hasParent() {
        return false;
    }

    @Override
    public Signature resolveSymbol(NodeTransformer context, Key node) {
        return Signature.empty();
    }

    @Override
    public Key transformValue(NodeTransformer context, Key object) {
        return object;
    }

    @Override
    public MemberInfo rewrite(Key node, Key targetModule, Options2 recorder, NodeTransformer transformer) {
        // The lambda returns the built MemberInfo untouched, so rewrite gives exactly what
        // rewriteWith gives with an identity mapper.
        return rewriteWith(node, targetModule, recorder, transformer, result -> result);
    }

    @Override
    public MemberInfo rewriteWith(Key node, Key targetModule, Options2 recorder, NodeTransformer context,
            ResultMapper mode) {
        // Both reference slots get the same node and the recorder is passed through as given; only
        // the mapper can change the result.
        return mode.apply(new MemberInfo(node, node, recorder, Signature.empty()));
    }

    @Override
    public String mapName(String name) {
        return name;
    }

    @Override
    public Tag resolveName(Tag descriptor) {
        return descriptor;
    }

    @Override
    public Tag canonicalize(NodeTransformer context, Tag descriptor) {
        return descriptor;
    }

    @Override
    public Tag updateKey(NodeTransformer context, Tag type) {
        return type;
    }

    @Override
    public Descriptor2 transformConst(Descriptor2 value) {
        return value;
    }

    @Override
    public BranchInsn expandWith(Descriptor2 value, NodeTransformer transformer, Rewriter resolver) {
        // Unlike the other mappings this one still calls the resolver, handing it a BranchInsn
        // whose first two parts are the input value and whose last two are null, and returns
        // whatever the resolver makes of it.
        return resolver.rewrite(new BranchInsn(value, value, null, null));
    }

    @Override
    public Descriptor2 lookupWith(NodeTransformer transformer, Descriptor2 value) {
        return value;
    }

    @Override
    public String toString() {
        return "";
    }
}
