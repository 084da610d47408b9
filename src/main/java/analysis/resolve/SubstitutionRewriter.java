/*
 * Rewrites tags, descriptors, member signatures, branch instructions and keys by layering
 * substitution tables over an enclosing NodeTransformer. renames maps tags, replacements maps
 * descriptors, fallback maps member base signatures, and nextRewriter adapts or rewrites keys,
 * keeping the input whenever it answers null. Most lookups first ask getEnclosing() and then apply
 * this layer's tables. transformConst reverses that order: it substitutes first and then
 * delegates. When handed itself as the transformer, lookupWith and transformValue return their
 * input unchanged, while resolveSymbol restarts from NodeTransformer.current().
 */
package analysis.resolve;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.collect.CombinedSource;
import app.collect.FunctionalTransformer;
import app.collect.Marker;
import app.collect.Options2;
import app.collect.Policy;
import app.collect.StringBuf;

public abstract
class SubstitutionRewriter
extends DelegatingTypeMapper {
    /**
     * Used by adaptArgs and delegateRewrite; a null answer from it means the original key is kept.
     * This field is not final, so the policy can be swapped after construction.
     */
    public Policy nextRewriter;
    /**
     * Tag-to-tag table read by wrapResult; tags without an entry pass through unchanged.
     */
    public final Map renames;
    /**
     * Maps a member's base signature to its replacement; in the non-generic path of adaptResult a
     * null result keeps the original signature.
     */
    public final Function fallback;
    public final CombinedSource replacements;
    public static final Marker packageMarker;
    public static final Map data;
    public static final Marker continueMarker;
    public
    SubstitutionRewriter ( ClassContext context, CombinedSource replacements, CombinedSource fallback, Map items ) {
        // The same fallback source serves both as the signature function and as the key-rewriting
        // policy.
        this(context, replacements, fallback.toFunction(), items, fallback);
    }
    public
    SubstitutionRewriter ( ClassContext context, CombinedSource replacements, Function fallback, Map items, Policy nextRewriter ) {
        super (context);
        this.replacements = replacements;
        this.fallback = fallback;
        this.renames = items;
        this.nextRewriter = nextRewriter;
    }
    public
    SubstitutionRewriter ( ClassContext context, CombinedSource replacements, Map fallback, Map items, Policy nextRewriter ) {
        // Because fallback::get is used, a signature missing from the map yields null, which
        // adaptResult treats as no replacement.
        this(context, replacements, fallback::get, items, nextRewriter);
        // An empty substitution is only allowed for functional transformers.
        assert !(items.isEmpty() && fallback.isEmpty() && replacements.isEmpty()) || adaptFallback();
    }
    public static
    void appendSetMappingEntry (
        StringBuilder builder,
        Set<Descriptor2> keys,
        Descriptor2 replacementTag ) {
        // Example: keys a and b with replacement c append the description of a, a comma, a line
        // break, the description of b, then " -> ", the description of c and a line break; key
        // order follows the set's iteration.
        Stream<Descriptor2> stream = keys.stream();
        Stream<String> uses = stream.map(Descriptor2::describe);
        String left = uses.collect(Collectors.joining(StringBuf.of(",").append(System.lineSeparator()).toString()));
        builder.append(left);
        builder.append(" -> ");
        String right = replacementTag.describe();
        builder.append(right);
        builder.append(System.lineSeparator());
    }
    /**
     * Hook that keeps the resolved signature; subclasses can override it to substitute the result.
     */
    public
    Signature selectResult ( Key args, Signature signature ) { return signature; }
    @Override
    public
    Tag resolveName ( Tag owner ) { return this.getEnclosing().resolveName(owner); }
    @Override
    public final
    Tag wrapResult ( Tag type ) { return(Tag) this.renames.getOrDefault(type, type); }
    @Override
    public
    boolean canPerform ( Key args ) {
        // Only the assertion consults the enclosing transformer; the method answers true either
        // way.
        assert this.getEnclosing().canPerform(args);

        return true;
    }
    @Override
    public final
    Descriptor2 transformConst ( Descriptor2 signature ) {
        Object info = this.replacements.find(signature);
        // Substitution happens before delegation, so the enclosing transformer sees the replaced
        // descriptor rather than the original.
        signature = (Descriptor2) ((info == null) ? signature : info);

        return this.getEnclosing().transformConst(signature);
    }
    @Override
    public
    MemberInfo adaptResult ( MemberInfo member, Key args ) {
        Signature returnType;
        Key signature, baseSymbol, replacement;
        PlanBuilder builder;
        if ( member.isGeneric() ) {
            baseSymbol = (Key) member.transform(this.fallback);
            // The comparison is by reference: only when base signature and replacement are the
            // same object is the transformed symbol reused as is. Otherwise the base signature's
            // owner is renamed through renames and the symbol is re-owned.
            if ( member.getBaseSignature() == member.getReplacement() ) {
                replacement = baseSymbol;
            } else {
                Key mapped = (Key) member.getBaseSignature();
                Tag targetOwner = this.wrapResult(mapped.getBaseOwner());
                replacement = baseSymbol.withOwner(targetOwner, this.getOwner());
            }
            builder = MemberInfo.createEmpty();
            builder.source = replacement;
            builder.key = baseSymbol;
            returnType = this.selectResult(baseSymbol, member.getSignature());
            signature = ( (Key) member.getBaseSignature() );
            // The unmapped base signature is handed to selectConstraint together with the
            // transformed symbol, so overrides can compare the two.
            Options2 modifiers = this.selectConstraint(baseSymbol, signature, member.getModifiers());

            return builder.setPolicy(returnType).setTarget(modifiers).build();
        } else {
            signature = (Key) this.fallback.apply( (Key) member.getBaseSignature());
            // A null from fallback means no mapping, and the original base signature is kept.
            replacement = signature != null ? signature : (Key) member.getBaseSignature();
            returnType = this.selectResult(replacement, member.getSignature());
            // Both checks are identity checks. When neither the signature nor the return type
            // changed, the same member object is returned and no new MemberInfo is built.
            if ( replacement == member.getBaseSignature() && returnType == member.getSignature() ) {

                return member;
            } else {
                builder = MemberInfo.createEmpty();
                builder.source = replacement;
                Options2 modifiers = this.selectConstraint(
                    replacement,
                    (Key) member.getBaseSignature(),
                    member.getModifiers());

                return builder.setPolicy(returnType).setTarget(modifiers).build();
            }
        }
    }
    @Override
    public
    boolean isDone () { return this.getEnclosing().isDone(); }
    /**
     * Hook that keeps the member's modifiers; adaptResult routes every rebuilt member through it.
     */
    public
    Options2 selectConstraint ( Key base, Key key, Options2 replacement ) { return replacement; }
    /**
     * True only for FunctionalTransformer instances; the constructor's empty-table assertion
     * relies on it.
     */
    public
    boolean adaptFallback () { return this instanceof FunctionalTransformer; }
    @Override
    public final
    Signature resolveSymbol ( NodeTransformer transformer, Key args ) {
        if (this == transformer) {
            return NodeTransformer.current().resolveSymbol(transformer, args);
        }
        // Arguments are adapted through nextRewriter before the enclosing lookup. selectResult
        // then receives the original, unadapted args.
        Key xfrmArgs = this.adaptArgs(args);
        NodeTransformer xfrm = this.getEnclosing();
        Signature key = xfrm.resolveSymbol(transformer, xfrmArgs);

        return this.selectResult(args, key);
    }
    @Override
    public
    Key adaptArgs ( Key args ) {
        // A null from adaptKey keeps args unchanged.
        Object key = this.nextRewriter.adaptKey(args);

        return(Key) ((key != null) ? key : args);
    }
    @Override
    public final
    Descriptor2 lookupWith ( NodeTransformer transformer, Descriptor2 descriptor ) {
        if (this == transformer) {
            return descriptor;
        }
        // The enclosing result is looked up again in this layer's replacements, so outer
        // substitutions apply after inner ones.
        Descriptor2 result = this.getEnclosing().lookupWith(transformer, descriptor);

        return this.lookupOrSelf(result);
    }
    static {
        // Two distinct fresh instances, so they can be told apart by identity; data is an
        // immutable empty map.
        packageMarker = new Marker();
        continueMarker = new Marker();
        data = Collections.emptyMap();
    }
    public
    Descriptor2 lookupOrSelf ( Descriptor2 signature ) {
        CombinedSource replacements = this.replacements;
        // A descriptor absent from replacements is returned as itself.
        Descriptor2 replacement = (Descriptor2) replacements.getOrDefault(signature, signature);

        return replacement;
    }
    @Override
    public final
    String toString () {
        StringBuilder builder = new StringBuilder();
        // Rename entries are written first, then set-mapping entries, then the enclosing
        // transformer's text, which yields one line per mapping followed by the whole chain's
        // description.
        this.renames.forEach( (BiConsumer<Tag, Tag>) (original, replacement) -> appendMappingEntry(builder, original, replacement) );
        this.replacements.forEachEntry( (BiConsumer<Set, Descriptor2>) (keys, replacement) -> appendSetMappingEntry(builder, keys, replacement) );
        NodeTransformer enclosing = this.getEnclosing();
        String left = enclosing.toString();

        return builder.append(left).toString();
    }
    @Override
    public final
    Key transformValue ( NodeTransformer transformer, Key args ) {
        if (this == transformer) {

            return args;
        } else {
            NodeTransformer xfrm = this.getEnclosing();
            // The enclosing transformer rewrites first, and this layer's nextRewriter rewrites its
            // result.
            Object key = xfrm.transformValue(transformer, args);

            return this.delegateRewrite( (Key) key);
        }
    }
    public
    Key delegateRewrite ( Key key ) {
        // A null from rewriteKey keeps the key unchanged.
        Object args = this.nextRewriter.rewriteKey(key);

        return(Key) ((args != null) ? args : key);
    }
    public static
    void appendMappingEntry (
        StringBuilder target,
        Tag uses,
        Tag replacementTag ) {
        String left = uses.describe();
        target.append(left);
        target.append(" -> ");
        String right = replacementTag.describe();
        target.append(right);
        target.append(System.lineSeparator());
    }
    @Override
    public
    BranchInsn mapFinallyResult ( BranchInsn finalizer ) {
        BranchBuilder nodeBase;
        // A conditional finalizer records both the resolved original and its replacement. That
        // replacement is re-owned through renames only when its false label is not the empty
        // label, compared by reference. A non-conditional finalizer records only the replacement.
        // Both branches map the true and false targets through wrapResult.
        if ( finalizer.isConditional() ) {
            Descriptor2 original = (Descriptor2) finalizer.resolve(this.replacements);
            Descriptor2 mapped = original;
            if ( finalizer.falseLabel() != finalizer.emptyLabel() ) {
                Descriptor2 label = (Descriptor2) finalizer.falseLabel();
                Tag renamed = this.wrapResult(label.getBaseOwner());
                mapped = original.withOwner(renamed, this.getOwner());
            }
            nodeBase = BranchInsn.createEmpty();
            nodeBase.original = original;
            nodeBase.replacement = mapped;

            return nodeBase.setTrue(finalizer.applyTrue((Function<Tag, Tag>) this::wrapResult)).setFalse(finalizer.applyFalse((Function<Tag, Tag>) this::wrapResult)).build();
        } else {
            Descriptor2 mapped = (Descriptor2) finalizer.resolveWith(this.replacements);
            nodeBase = BranchInsn.createEmpty();
            nodeBase.replacement = mapped;

            return nodeBase.setTrue(finalizer.applyTrue((Function<Tag, Tag>) this::wrapResult)).setFalse(finalizer.applyFalse((Function<Tag, Tag>) this::wrapResult)).build();
        }
    }
}
