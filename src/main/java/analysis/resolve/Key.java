/*
 * Represents a method reference as an immutable holder, method type and name, each also reachable
 * under several alias fields and getters filled from the same three values. The constructor is
 * package-private, and derived references come from the Descriptor factory's createKey, called by
 * withHolder, withName and mapChildren. match and isInstanceInitializer use identity. compareTo
 * orders by holder, then name, then method type. toDescriptorString gives the text used by
 * toString, writeReturn and getType.
 */
package analysis.resolve;

import jvm.descriptor2.Descriptors;
import jvm.descriptor2.ParameterizedType;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * A method reference: holder type, method type and name, made by the factory (one object per
 * triple). Files read the holder as tag, owner or pkg, the method type as namespace or target
 * and the name as name or column.
 */
public final class Key extends WrapperBase implements Comparable<Key> {
    public final Tag tag;
    public final Tag owner;
    public final Tag pkg;
    public final Namespace namespace;
    public final Namespace target;
    public final ColumnRef name;
    public final ColumnRef column;
    public final ColumnRef columnRef;
    public final ColumnRef pattern;
    /** The name, as calls that stand for one another are matched by it (TypeMergeHelper). */
    public final ColumnRef scope;
    /** The holder, as a use of the method reports it first. */
    public final Tag head;

    Key(Tag holder, Namespace namespace, ColumnRef name) {
        this.tag = holder;
        this.owner = holder;
        this.pkg = holder;
        this.head = holder;
        this.namespace = namespace;
        this.target = namespace;
        this.name = name;
        this.column = name;
        this.columnRef = name;
        this.pattern = name;
        this.scope = name;
    }

    @Override
    public <T> T dispatch(Function<? super Tag, ? extends T> onType,
            Function<? super Descriptor2, ? extends T> onField, Function<? super Key, ? extends T> onMethod) {
        // A method reference always takes the onMethod branch; onType and onField are never
        // called.
        return onMethod.apply(this);
    }

    @Override
    public boolean isMethod() {
        return true;
    }

    @Override
    public Tag getOwner() {
        return tag;
    }

    public Tag getHolder() {
        return tag;
    }

    public Tag tag() {
        return tag;
    }

    public Tag getBaseOwner() {
        return tag;
    }

    public Tag getOwnerTag() {
        return tag;
    }

    public Tag declaringTag() {
        return tag;
    }

    public Namespace getNamespace() {
        return namespace;
    }

    public Namespace namespace() {
        return namespace;
    }

    public ColumnRef getName() {
        return name;
    }

    public ColumnRef getColumn() {
        return name;
    }

    public ColumnRef getColumnRef() {
        return name;
    }

    public Tag getReturnType() {
        // Read from the method type, not stored on the key.
        return namespace.returnType;
    }

    /** The method, as the code emitted for it is bound to it (PlanBuilder). */
    public Key binding() {
        return this;
    }

    /** The parameter types, as a scan of the types a method names reads them (ScanState). */
    public List<Tag> getOwnerTags() {
        return getParameterTypes();
    }

    /** The return type (ScanState). */
    public Tag getKind() {
        return getReturnType();
    }

    public List<Tag> getParameterTypes() {
        // Arrays.asList wraps the parameters' tag array without copying, so the list is fixed-size
        // and set writes into that array.
        return Arrays.asList(namespace.parameters.tags);
    }

    public Tag getParam(int index) {
        return namespace.parameter(index);
    }

    public int getArity() {
        return namespace.getArity();
    }

    /** The number of parameters. */
    public int size() {
        return namespace.getArity();
    }

    /** The same method on another holder. */
    public Key withHolder(Tag holder, Descriptor factory) {
        // Holders are compared by identity; the same holder returns this key, otherwise the
        // factory supplies the reference for the new holder.
        return holder == tag ? this : factory.createKey(holder, namespace, name);
    }

    public Key withOwner(Tag holder, Descriptor factory) {
        return withHolder(holder, factory);
    }

    public Key withName(ColumnRef newName, Descriptor factory) {
        return newName == name ? this : factory.createKey(tag, namespace, newName);
    }

    /** The definition of this method in the class, or null (also when the class is null). */
    public Element describe(Frame frame) {
        // Looks in the class's method table, direct methods first; the class need not be the key's
        // holder, since only name and method type are compared.
        return frame == null ? null : frame.rule.findKey(this);
    }

    public Element findIn(Frame frame) {
        return describe(frame);
    }

    /** The definition of this method in the program class, with the class; null if none. */
    public Context2 lookupChild(ElementInfo info) {
        return info == null ? null : info.getContext(this);
    }

    public boolean isInstanceInitializer(Descriptor factory) {
        // Identity against the factory's constructor name; the holder and method type are not
        // considered.
        return name == factory.constructorName;
    }

    /** Same name and method type, whatever the holder. */
    public boolean match(Key other) {
        return name == other.name && namespace == other.namespace;
    }

    /** "Ljava/lang/Object;->toString()Ljava/lang/String;" */
    public String toDescriptorString() {
        return tag.toDescriptorString() + "->" + name + namespace.toDescriptorString();
    }

    @Override
    public int compareTo(Key other) {
        // Example: two keys on the same holder named a and b order a before b whatever their
        // method types; the method type decides only when holder and name compare equal.
        int result = tag.compareTo(other.tag);
        if (result == 0) {
            result = name.compareTo(other.name);
        }
        return result != 0 ? result : namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return toDescriptorString();
    }

    /** The method as a descriptor model: holder, name, parameter and return types (text.TextDescription). */
    public ParameterizedType getType() {
        // The holder and method type are first rendered to descriptor text, so the parse sees the
        // same pieces toDescriptorString joins.
        return Descriptors.parseClassSignature(tag.toDescriptorString(), name.text, namespace.toDescriptorString());
    }


    /** The name and the method type, as a synthesized method is built from them (CodeLowerer). */
    public ColumnRef getSource() {
        return name;
    }

    public Namespace getTarget() {
        return namespace;
    }


    /** The same reference made by the factory (SetAdapter). */
    public Key mapChildren(Descriptor factory) {
        return factory.createKey(tag, namespace, name);
    }

    /** Hashes the method reference into the sink (WrappedValueExpr). */
    public void writeReturn(app.collect.Sink out) {
        // Writes the full descriptor string, so two keys put identical bytes into the sink when
        // their holder, name and method type render to the same text.
        out.writeString(toDescriptorString(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public boolean isVisitable(app.collect.Visitor visitor) {
        return visitor.visits(this);
    }

    /** How the method resolves in the program, from its holder (MethodInliner2). */
    public Resolution argumentsFor(ClassContext<?> context) {
        // Delegates to the context's mapper; the key itself holds no resolution state.
        return context.getMapper().resolve(this);
    }
}
