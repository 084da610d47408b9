/*
 * Represents one field definition, built around its Descriptor2 reference and access flags. A
 * builder can also supply a generic signature, annotations, a static value, an API level and two
 * boolean marks. Many accessors are alternate names that return the same descriptor or one of its
 * parts, so callers written against different interfaces can read one object. The owner, the
 * Kotlin metadata and the candidate can change after construction. withOwner makes a copy under a
 * new reference that carries everything except the owner.
 */
package analysis.resolve;

import app.collect.ApiLevel;
import app.collect.Member;
import app.collect.Owner;
import app.collect.Owners;

/**
 * A field definition: its reference and access flags.
 */
public class Link implements Member, app.collect.ResolvedNode {
    /**
     * A shared zero-length array for classes that have no fields.
     */
    public static final Link[] EMPTY = new Link[0];

    public final Descriptor2 descriptor;
    public final AccessFlags flags;

    public Link(Descriptor2 descriptor, AccessFlags flags) {
        this.descriptor = descriptor;
        this.flags = flags;
    }

    public Link(Descriptor2 descriptor, int flags) {
        this(descriptor, new AccessFlags(flags));
    }

    // A field from all its parts (NodeBuilder): reference, flags, generic signature,
    // annotations, static value, the API level it is known from, whether it is deprecated, and
    // whether the compiler made it; and the owner it is attached to while built.
    private Config annotations = Config.defaults();
    /**
     * Stays null unless the full constructor supplies it, in which case targetOf returns that
     * value.
     */
    private Target staticValue;
    private ApiLevel apiLevel = ApiLevel.empty();
    private boolean deprecated;
    private boolean synthesized;
    /**
     * Every link starts under Owners.root() until the static attach gives it another owner.
     */
    private Owner owner = Owners.root();

    public Link(Descriptor2 descriptor, AccessFlags flags, Builder.ResolvedPathList signature, Config annotations,
            Target staticValue, ApiLevel apiLevel, boolean deprecated, boolean synthesized) {
        // Calling the two-argument constructor runs the field initializers first. The accept call
        // that follows therefore replaces the default signature instead of being reset by it.
        this(descriptor, flags);
        accept(signature);
        this.annotations = annotations;
        this.staticValue = staticValue;
        this.apiLevel = apiLevel;
        this.deprecated = deprecated;
        this.synthesized = synthesized;
    }

    public final Builder.ResolvedPathList getMode() {
        return input();
    }

    public final Config getConfig() {
        return annotations;
    }

    public static Target targetOf(Link link) {
        return link.staticValue;
    }

    public final ApiLevel getScope() {
        return apiLevel;
    }

    /**
     * Reports the deprecated mark given at construction.
     */
    public final boolean isTrimmed() {
        return deprecated;
    }

    public final boolean isSynthesized() {
        return synthesized;
    }

    public static Owner ownerOf(Link link) {
        return link.owner;
    }

    /**
     * Writes the owner; nothing else shown changes it. The copy that withOwner makes therefore
     * keeps the default root owner.
     */
    public static void attach(Link link, Owner owner) {
        link.owner = owner;
    }

    /** The field, as a plan reads a row's target. */
    public final Descriptor2 target() {
        return descriptor;
    }

    public final Descriptor2 getDescriptor() {
        return descriptor;
    }

    public final Descriptor2 descriptor() {
        return descriptor;
    }

    public final Descriptor2 getKey() {
        return descriptor;
    }

    public final Descriptor2 getValue() {
        return descriptor;
    }

    /** The field definition itself, as the target of a reference to it. */
    public final Link getTarget() {
        return this;
    }

    /** The class that holds the field. */
    public final Tag getTag() {
        // Reads descriptor.holder, which is a different field from the descriptor.owner that
        // getOwner returns.
        return descriptor.holder;
    }

    public final AccessFlags getAccessFlags() {
        return flags;
    }

    /** The type of the field. */
    public final Tag getType() {
        return descriptor.type;
    }

    /** The class holding the field. */
    public final Tag getOwner() {
        return descriptor.owner;
    }

    public final ColumnRef getName() {
        return descriptor.name;
    }

    public final boolean isStatic() {
        return flags.isStatic();
    }

    /**
     * True exactly for private fields.
     */
    public final boolean isLocal() {
        return flags.isPrivate();
    }

    public final boolean isSynthetic() {
        return flags.isSynthetic();
    }

    @Override
    public String toString() {
        return descriptor.toString();
    }

    // The field as class merging and signature rewriting see it: its name, generic signature, and copies.
    private Builder.ResolvedPathList signature = Builder.ResolvedPathList.none();

    public final ColumnRef getLabel() {
        return descriptor.name;
    }

    /** The generic signature of the field; none when it has none. */
    public final Builder.ResolvedPathList input() {
        return signature;
    }

    /** Sets the generic signature of the field. */
    public final void accept(Builder.ResolvedPathList signature) {
        this.signature = signature;
    }

    /** The same field under another reference, such as in the class it is merged into; the consumer sees the copy first. */
    public final Link withOwner(ClassContext<?> context, Descriptor2 reference, java.util.function.Consumer<? super Link> consumer) {
        // Builds the copy through the full constructor with the new reference. It then copies the
        // Kotlin metadata and the candidate, which that constructor does not take, and leaves the
        // original unchanged.
        Link copy = new Link(reference, flags, signature, annotations, staticValue, apiLevel, deprecated, synthesized);
        copy.kotlinInfo = kotlinInfo;
        copy.candidate = candidate;
        // The consumer runs before the copy is returned, so it receives the copy with every part
        // already set.
        consumer.accept(copy);
        return copy;
    }

    // The Kotlin metadata that describes the field (a property or the reference to a companion object), if any.
    private Object kotlinInfo;

    public final Object getKotlinInfo() {
        return kotlinInfo;
    }

    /**
     * This overload of attach sets the Kotlin metadata; the static attach(Link, Owner) sets the
     * owner.
     */
    public final void attach(Object kotlinInfo) {
        this.kotlinInfo = kotlinInfo;
    }

    // What the IR's field instructions read of the definition (Invocation).
    /** What is known of the field's value (nothing, until an analysis sets it). */
    public app.collect.Candidate candidate = app.collect.Candidates.none();

    public final app.collect.Candidate getCandidate() {
        return candidate;
    }

    public final boolean isPublic() {
        return flags.isPublic();
    }

    /** The kind of the field: true for a static one. */
    public final boolean getKind() {
        // True for a static field, false for an instance field.
        return isStatic();
    }


    /** A final field, whose value is the one it was given. */
    public final boolean isDirect() {
        // Reads only the final flag.
        return flags.isFinal();
    }

    /** The private access flag of a member. */
    public static final int PRIVATE = java.lang.reflect.Modifier.PRIVATE;
}
