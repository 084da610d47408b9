package analysis.resolve;

import java.util.function.Function;

/**
 * A field reference: holder type, field type and name, made by the factory (one object per
 * triple). Files read the holder as owner, holder or altTag, the field type as type or tag.
 */
public final class Descriptor2 extends WrapperBase implements Comparable<Descriptor2> {
    public final Tag owner;
    public final Tag holder;
    public final Tag altTag;
    public final Tag type;
    public final Tag tag;
    public final ColumnRef name;
    /** The holder and the type, in the order a use of the field reports them. */
    public final Tag enter, exit;
    /** The holder, the class an access resolves in (Invocation), and the field type, by which the IR indexes it. */
    public final Tag key, index;
    /** The category of the field's type (DependencyTracker2). */
    public final Tag.Category kind;

    Descriptor2(Tag holder, Tag type, ColumnRef name) {
        this.owner = holder;
        this.holder = holder;
        this.altTag = holder;
        this.type = type;
        this.tag = type;
        this.name = name;
        this.enter = holder;
        this.exit = type;
        this.key = holder;
        this.index = type;
        this.kind = type.category();
    }

    @Override
    public <T> T dispatch(Function<? super Tag, ? extends T> onType,
            Function<? super Descriptor2, ? extends T> onField, Function<? super Key, ? extends T> onMethod) {
        return onField.apply(this);
    }

    @Override
    public boolean isField() {
        return true;
    }

    @Override
    public Tag getOwner() {
        return owner;
    }

    public Tag getBaseOwner() {
        return owner;
    }

    public Tag getOwnerTag() {
        return owner;
    }

    public Tag declaringTag() {
        return owner;
    }

    public Tag getType() {
        return type;
    }

    public ColumnRef getName() {
        return name;
    }

    /** The same field on another holder. */
    public Descriptor2 withOwner(Tag newOwner, Descriptor factory) {
        return newOwner == owner ? this : factory.createField(newOwner, type, name);
    }

    public Descriptor2 withType(Tag newType, Descriptor factory) {
        return newType == type ? this : factory.createField(owner, newType, name);
    }

    /** Same name and type, whatever the holder. */
    public boolean match(Descriptor2 other) {
        return name == other.name && type == other.type;
    }

    /** "Ljava/lang/Integer;->TYPE:Ljava/lang/Class;" */
    public String describe() {
        return owner.toDescriptorString() + "->" + name + ":" + type.toDescriptorString();
    }

    @Override
    public int compareTo(Descriptor2 other) {
        int result = owner.compareTo(other.owner);
        if (result == 0) {
            result = name.compareTo(other.name);
        }
        return result != 0 ? result : type.compareTo(other.type);
    }

    /** Hashes the field reference into the sink. */
    public void emit(app.collect.Sink out) {
        out.writeString(describe(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A field reference holds no method context, so it gives the walker none. */
    public void walk(app.collect.Walker walker) {
    }

    @Override
    public String toString() {
        return describe();
    }
}
