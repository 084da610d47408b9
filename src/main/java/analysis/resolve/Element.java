/*
 * Holds one method definition: its reference, its access flags and the per-method state that
 * separate passes attach through public fields or setters. Most getters are aliases that return
 * the reference, its holder tag or the same flags object under the names other interfaces ask for.
 * The direct/virtual split comes only from the flags, so every pool-style predicate agrees with
 * isDirect. copyWith, apply and attach carry code, calls and the generic signature to another
 * definition, while the other per-pass fields start fresh on the new object.
 */
package analysis.resolve;

import app.collect.NamedEntry;
import app.collect.Member;
import app.collect.OffsetKey;

/**
 * A method definition: its reference and access flags. The flags are read as access and as
 * target; target() gives the reference.
 */
public class Element implements Member, OffsetKey, NamedEntry, app.collect.ResolvedNode, ElementInfoHolder {
    public static final Element[] EMPTY = new Element[0];
    /** Stands for no definition. */
    public static final Element NONE = new Element(null, 0);

    public final Key key;
    public final AccessFlags access;
    public final AccessFlags target;
    private MethodInfo code;

    /**
     * access and target are the same AccessFlags object, not copies. The owner Holder is derived
     * from the key's tag here; PartsBuilder.build later replaces it with whatever owner was given,
     * null included.
     */
    public Element(Key key, AccessFlags flags) {
        this.key = key;
        this.access = flags;
        this.target = flags;
        this.owner = key == null ? null : new Holder(key.tag);
    }

    public Element(Key key, int flags) {
        // Wraps the raw flag bits in a new AccessFlags before delegating.
        this(key, new AccessFlags(flags));
    }

    /** The definition that holds the code. */
    public final Element owner() {
        return this;
    }

    /** The method's register code; null for a method without code. */
    public final MethodInfo method() {
        return code;
    }

    /** The method's dex code, as ClassContext.setCode records it; null when none was read. */
    Layout layout;

    public final Layout measure() {
        return layout;
    }

    public final void setCode(MethodInfo code) {
        this.code = code;
    }

    public final Key getKey() {
        return key;
    }

    public final Key getValue() {
        return key;
    }

    public final Key value() {
        return key;
    }

    /** The type of the receiver: the holder. */
    public final Tag descriptor() {
        return key.tag;
    }

    public final Key target() {
        return key;
    }

    public final AccessFlags getAccessFlags() {
        return access;
    }

    public final Tag getTag() {
        return key.tag;
    }

    public final Tag getHolder() {
        return key.tag;
    }

    /** The class the method belongs to, by which its class definition is found. */
    public final Tag getId() {
        return key.tag;
    }

    public final ColumnRef getName() {
        return key.name;
    }

    public final Namespace getNamespace() {
        return key.namespace;
    }

    public final boolean isStatic() {
        return access.isStatic();
    }

    public final boolean isPrivate() {
        return access.isPrivate();
    }

    public final boolean isAbstract() {
        return access.isAbstract();
    }

    /** Private methods are found only in their own class. */
    public final boolean isTerminal() {
        return access.isPrivate();
    }

    /** A method with a body. */
    public final boolean isOpen() {
        return !access.isAbstract();
    }

    /** Invoked without dispatch: static, private, or an instance initializer. */
    public final boolean isDirect() {
        // A constructor counts as direct even though it is neither static nor private, so
        // isVirtual, isDeferred, isPassive and isVisible are all false for it.
        return access.isStatic() || access.isPrivate() || access.isConstructor();
    }

    public final boolean isVirtual() {
        return !isDirect();
    }

    /** A virtual method, which a class builder adds after the direct ones. */
    public final boolean isDeferred() {
        return !isDirect();
    }

    /** Methods are ordered in a class by their reference. */
    @Override
    public final Key offset() {
        return key;
    }

    /** The name and method type of the method. */
    public final AbstractSignature getSignature() {
        // Builds a new ElementKey on every call from the namespace and name, leaving out the
        // holder, so it describes the method apart from its class.
        return new ElementKey(key.namespace, key.name);
    }

    // The two pools of a class's methods as a method store names them: direct and virtual.

    public final boolean isActive() {
        return isDirect();
    }

    public final boolean isIncluded() {
        return isDirect();
    }

    public final boolean isPassive() {
        return !isDirect();
    }

    public final boolean isVisible() {
        return !isDirect();
    }

    /** Private: no other class sees the method. */
    public final boolean isLocked() {
        return access.isPrivate();
    }

    /** Made by a compiler, such as a bridge. */
    public final boolean isOptional() {
        return access.isSynthetic();
    }

    /** Has a body. */
    public final boolean hasDefault() {
        return !access.isAbstract();
    }

    /**
     * Starts as an empty array, so getCalls returns no calls rather than null until setCalls runs.
     */
    private Key[] calls = {};
    /**
     * volatile so that resolve on one thread is seen by isPending and isResolved on others; only
     * resolve writes it, and only to true, so a definition never returns to pending.
     */
    private volatile boolean resolved;

    /** The types known where the method is checked (SwitchReturnFilter); null unless set. */
    public app.collect.Scope scope;

    public final app.collect.Scope getScope() {
        return scope;
    }

    /** The methods that the body of this method calls. */
    public final Key[] getCalls() {
        return calls;
    }

    public final void setCalls(Key... calls) {
        // Keeps the caller's array itself; later changes to that array show through getCalls, and
        // copies made by copyWith, apply and attach share the same array.
        this.calls = calls;
    }


    /** Not yet resolved by round-based resolution. */
    public final boolean isPending() {
        return !resolved;
    }

    public final void resolve() {
        resolved = true;
    }

    @Override
    public String toString() {
        return key.toString();
    }

    private java.util.Map<app.collect.ChainNode, app.collect.ChainNode> positions;

    /** The debug positions of IR built from the method's code, each kept once. */
    public final java.util.Map<app.collect.ChainNode, app.collect.ChainNode> typeMap() {
        // Made on first use, so a definition whose IR is never built carries no map.
        if (positions == null) {
            positions = new java.util.concurrent.ConcurrentHashMap<>();
        }
        return positions;
    }

    /** Where the method's code stood before it was moved, once known; null when it never moved. */
    public Known<MethodOrigin> info;

    public final boolean hasInfo() {
        return info != null;
    }

    public final Known<MethodOrigin> getInfo() {
        return info;
    }

    // The generic signature of the method, which signature rewriting replaces.
    private Builder.Change signature = Builder.Change.none();

    public final Builder.Change getTarget() {
        return signature;
    }

    public final void setRefined(Builder.Change signature) {
        this.signature = signature;
    }

    /** A method with a body that is not static: one that a class may inherit from an interface. */
    public final boolean isLeaf() {
        // Abstract and static methods are excluded; private methods and constructors with bodies
        // still count.
        return !access.isAbstract() && !access.isStatic();
    }

    /** The method as a copy in the class, with the same name, method type and flags. */
    public final Element copyWith(ElementInfo holder, ClassContext<?> context) {
        // The new reference takes its holder from the ElementInfo's type and keeps the namespace
        // and name; the flags object is shared with the original.
        Element copy = new Element(context.descriptor().createKey(holder.type, key.namespace, key.name), access);
        // Only code, calls and signature carry over; the copy starts pending, with no dex layout,
        // tags, rules, scope or other pass state, and its owner Holder comes from the new key.
        copy.setCode(code);
        copy.setCalls(calls);
        copy.signature = signature;
        return copy;
    }

    /** The method moved to another class: the same name, method type, flags and code. */
    public final Element apply(Descriptor factory, Tag holder) {
        // Unlike copyWith, the new reference comes from the key itself through withHolder and the
        // factory, so no class context is needed.
        Element moved = new Element(key.withHolder(holder, factory), access);
        moved.setCode(code);
        moved.setCalls(calls);
        moved.signature = signature;
        return moved;
    }

    // The parts that a copy of the definition under another reference carries over (Bound): the
    // class that holds it, a label, a payload, a count, an offset and a limit.
    public Holder owner;
    public Object label;
    public Object payload;
    /**
     * count defaults to SIMPLE both here and in PartsBuilder, so a definition is whole unless it
     * is marked PARTIAL.
     */
    public Count count = Count.SIMPLE;
    public Object offsetPart;
    public Object limit;

    /** Whether the definition's count is all of it (SIMPLE) or a part (PARTIAL). */
    public enum Count {
        SIMPLE, PARTIAL;

        public boolean isSimple() {
            return this == SIMPLE;
        }

        public boolean isPartial() {
            return this == PARTIAL;
        }
    }

    /** The definition, as a flow analysis reads whether it is valid and its signature resolved. */
    public final Element info() {
        return this;
    }

    /** A definition with a reference: NONE has none. */
    public final boolean isValid() {
        return key != null;
    }

    public final boolean isResolved() {
        return resolved;
    }

    public final Object getLabel() {
        return label;
    }

    public final AccessFlags getFlags() {
        return access;
    }

    public final Count getCount() {
        return count;
    }

    public final Object getOffset() {
        return offsetPart;
    }

    public final Object getLimit() {
        return limit;
    }

    /** The copy takes the original's code in the context, its calls and its signature. */
    public final void attach(ClassContext<?> context, Element original) {
        // Looks up the original's dex layout through the context and records it only when one
        // exists, so a missing layout leaves this copy's layout as it was.
        Layout layout = context.codeOf(original);
        if (layout != null) {
            context.setCode(this, layout);
        }
        // Reads the original's private fields directly, so code and calls are shared with it; the
        // key and flags stay this definition's own.
        setCode(original.code);
        setCalls(original.calls);
        signature = original.signature;
    }

    public static PartsBuilder newBuilder() {
        return new PartsBuilder();
    }

    /** Builds a definition from its parts. */
    public static final class PartsBuilder {
        private Key key;
        private Holder owner;
        private Object label;
        private AccessFlags flags;
        private Object payload;
        private Count count = Count.SIMPLE;
        private Object offset;
        private Object limit;

        public PartsBuilder key(Key key) {
            this.key = key;
            return this;
        }

        public PartsBuilder owner(Holder owner) {
            this.owner = owner;
            return this;
        }

        public PartsBuilder label(Object label) {
            this.label = label;
            return this;
        }

        public PartsBuilder flags(AccessFlags flags) {
            this.flags = flags;
            return this;
        }

        public PartsBuilder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        public PartsBuilder count(Count count) {
            this.count = count;
            return this;
        }

        public PartsBuilder offset(Object offset) {
            this.offset = offset;
            return this;
        }

        public PartsBuilder limit(Object limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Fields left unset stay null, except count, which stays SIMPLE; a null key yields a
         * definition that, like NONE, reports invalid.
         */
        public Element build() {
            Element element = new Element(key, flags);
            // Overrides the Holder the constructor derived from the key, so a build with no owner
            // given leaves owner null even when the key has a holder.
            element.owner = owner;
            element.label = label;
            element.payload = payload;
            element.count = count;
            element.offsetPart = offset;
            element.limit = limit;
            return element;
        }
    }

    /** The method's annotations; none until the definition is read with them. */
    public Associations region = Associations.EMPTY;

    public final Associations getRegion() {
        return region;
    }

    // The Kotlin metadata that describes the method (a constructor, a function or a property accessor), if any.
    private Object kotlinInfo;

    public final Object getKotlinInfo() {
        return kotlinInfo;
    }

    /**
     * Chosen by argument type: a single Object argument stores Kotlin metadata, while attach(Code,
     * int) and attach(ClassContext, Element) do unrelated work.
     */
    public final void attach(Object kotlinInfo) {
        this.kotlinInfo = kotlinInfo;
    }


    // The method as override checks read it (VisibilityChecker).
    public final boolean isSynthetic() {
        return access.isSynthetic();
    }

    public final boolean isBridge() {
        return access.isBridge();
    }

    /** Written in the source, not made by the compiler. */
    public final boolean isDeclared() {
        // A method counts as declared exactly when the synthetic flag is clear; the bridge flag
        // plays no part.
        return !isSynthetic();
    }

    public final Tag tag() {
        return key.tag;
    }

    public final AccessFlags flag() {
        return access;
    }


    /** Whether the dependencies of the method's code are tracked (DependencyTracker2). */
    public boolean tracked;

    public final boolean isTracked() {
        return tracked;
    }


    /** The tags written on the method (SetAdapter). */
    public final java.util.List<app.collect.Tag> tags = new java.util.ArrayList<>();

    /**
     * Appends without checking, so a tag written twice appears twice, in the order added.
     */
    public final void append(app.collect.Tag tag) {
        tags.add(tag);
    }


    public final app.collect.Analyzer getAnalyzer() {
        // Builds a new Analyzer on each call; nothing is cached on the definition.
        return new app.collect.Analyzer(this);
    }

    /** The rules that describe the method's values, when a run has them (RuleResolver). */
    public app.collect.Matches.Builder rules;

    public final app.collect.Matches.Builder root() {
        return rules;
    }

    /** The method's class-file code as a filter scans it, when it has been read (CodeSequenceFilter). */
    public app.collect.Operation.Body body;
    /** The method branches on a flag that a filter looks for. */
    public boolean branch;

    public final boolean hasCode() {
        return body != null;
    }

    public final app.collect.Operation.Body getBody() {
        return body;
    }

    public final boolean isBranch() {
        return branch;
    }

    // What the propagation of callbacks reads and sets (Propagator): whether the method must stay
    // as it is, is left alone or may be left, the class-file code it is given with its flags, and
    // how it is shared.
    public boolean required, skipped, ok;
    public Code classCode;
    public int codeFlags;
    public AccessKind sharing;

    public final boolean isRequired() {
        return required;
    }

    public final boolean isSkipped() {
        return skipped;
    }

    public final boolean isOk() {
        return ok;
    }

    /** The class that holds the method. */
    public final Tag getOwner() {
        // Reads the holder through the key's getHolder, where the other getters read key.tag.
        return key.getHolder();
    }

    public final void attach(Code code, int flags) {
        // Stores the class-file code and its flags together, replacing any earlier pair.
        this.classCode = code;
        this.codeFlags = flags;
    }

    public final void setAccess(AccessKind sharing) {
        this.sharing = sharing;
    }

    /** How a method made by the compiler is shared. */
    public enum AccessKind {
        SHARED
    }

    // What the method, a constructor, decides of its class's fields (ValueCache).
    private final app.collect.FieldDecisions spec = new app.collect.FieldDecisions();

    /**
     * Each definition gets its own FieldDecisions when it is constructed; copies made by copyWith,
     * apply or the builder get a new one, not the original's.
     */
    public final app.collect.FieldDecisions getSpec() {
        return spec;
    }


    // The method as the rewriting of service loads makes it (MethodEmitter).
    /** The instruction that the method is anchored at in the code it was made for, or null. */
    public Object insn;

    public final void setInsn(Object insn) {
        this.insn = insn;
    }

    /** The method's reference, as a call of it is emitted. */
    public final Key catchEmit() {
        return key;
    }
}
