/*
 * Models a program class read from input, adding to Frame the input kind, type parameters, origin,
 * a checksum mode, a synthesized kind, a source file, a metadata node and a forwarder list. Of the
 * three constructors, the last delegates to the bare one and then sets its extra parts, while the
 * name-and-kind one goes straight to Frame and then sets nesting, signature and annotations. Most
 * methods are views over state Frame holds, chiefly the Methods in rule, the tag, data and the
 * fields, and lookups build fresh Context2, Environment or Link results on each call. Mutators
 * build a new array or list and hand it to a Frame setter rather than editing in place.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import app.binding.SymbolTable;
import app.collect.Spans.Span;

/**
 * A program class: one that is read from the input and may be rewritten.
 */
public class ElementInfo extends Frame implements Binding {

    public ElementInfo(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
        // Classes made here, including those from the last constructor, which delegates here, get
        // kind 0, an empty type-parameter list and a null location.
        this.kind = 0;
        this.typeParams = List.of();
        this.location = null;
    }

    // What a class read from its input has beyond the model's parts (MethodRemapper copies classes).
    /** The kind of input the class was read from. */
    public final int kind;
    private final List<Object> typeParams;
    private final Origin location;

    /**
     * A class from all its parts: its type, its name (which follows the type), the kind of input,
     * flags, superclass, interfaces, type parameters, nest host and members (which this model does
     * not hold), enclosing method and inner classes, signature, annotations, static and instance
     * fields, methods, whether its names are checked (they are not), and where it was read from.
     */
    public ElementInfo(Tag type, String name, int kind, AccessFlags flags, Tag superType, ImmutableArraySet interfaces,
            List<Object> typeParams, Tag nestHost, List<Tag> nestMembers, EnclosingMethod enclosing,
            List<TypeArgument> innerClasses, Builder.Decision signature, List<Tag> annotations, Link[] staticFields,
            Link[] instanceFields, Methods methods, boolean checkNames, Origin location) {
        // Frame receives one field array that fieldsOf merges from the static and instance fields,
        // and the interface set's elements rewrapped as a TagList; the Methods are split into
        // direct and virtual arrays.
        super(type, flags, superType, TagList.of(interfaces.elements), fieldsOf(staticFields, instanceFields),
                methods.getDirect(), methods.getVirtual());
        this.kind = kind;
        this.typeParams = typeParams;
        this.location = location;
        // get(0) would throw on an empty list, so setNesting gets null when there are no
        // inner-class entries, and otherwise only the first.
        setNesting(enclosing, innerClasses.isEmpty() ? null : innerClasses.get(0));
        setSignature(signature);
        setAnnotations(annotations.toArray(Tag.data));
    }

    // A program class from all its parts, as MatcherSpec makes it; Frame.setParts says
    // what is kept. It also keeps how its checksum is computed and the kind of synthesized item it
    // is, if it is one.
    private Mode checksum;
    private SymbolTable.SymbolKey synthesizedKind;
    private ColumnRef sourceFile;

    public ElementInfo(Tag type, Scanning.Scanner.Kind kind, Span origin, AccessFlags flags, Tag superType,
            ImmutableArraySet interfaces, ColumnRef sourceFile, app.collect.Scope nestHost, List nestMembers,
            EnclosingMethod enclosing, List innerClasses, Builder.Decision signature, Config annotations,
            Link[] staticFields, Link[] instanceFields, Methods methods, boolean checkNames, Mode checksum,
            SymbolTable.SymbolKey synthesizedKind) {
        // Delegating here keeps the default kind, typeParams and location; the fields below are
        // set afterwards, while the name-and-kind constructor never sets them, so there
        // getChecksum gives 0 and the other two getters give null.
        this(type, flags, superType, TagList.of(interfaces.elements), fieldsOf(staticFields, instanceFields),
                methods.getDirect(), methods.getVirtual());
        setParts(enclosing, innerClasses, signature, annotations);
        this.checksum = checksum;
        this.synthesizedKind = synthesizedKind;
        this.sourceFile = sourceFile;
    }

    /** How the checksum of a program class is computed. */
    public interface Mode {
        long checksum(ElementInfo type);
    }

    /** The checksum of the class; 0 when it has no way to compute one. */
    public final long getChecksum() {
        // The mode is asked on every call and nothing is cached; since a mode may itself return 0,
        // a 0 result does not prove there is no mode.
        return checksum == null ? 0 : checksum.checksum(this);
    }

    public final SymbolTable.SymbolKey getSynthesizedKind() {
        return synthesizedKind;
    }

    /** The name of the source file the class was compiled from; null when not known. */
    public final ColumnRef getColumnRef() {
        return sourceFile;
    }

    /** The binary name of the class ("a/b/C"). */
    public final String key() {
        return type.getInternalName();
    }

    /** The frame as a program class, or null if it is another kind (or null). */
    public static ElementInfo of(Frame frame) {
        // instanceof is false for null, so a null frame also gives null.
        return frame instanceof ElementInfo ? (ElementInfo) frame : null;
    }

    /** The class holding the definition found, as a program class; null if none. */
    public static ElementInfo of(Description found) {
        // Null is handled at two levels: a null Description, and, through of(Frame), a Description
        // whose frame is null or not a program class.
        return found == null ? null : of(found.frame);
    }

    /** The class that a lookup found, if it is a program class. */
    public static ElementInfo fromTarget(Frame frame) {
        return of(frame);
    }

    /** The method of this class matching the reference, with this class; null if none. */
    public final Context2 getContext(Key method) {
        // A new Context2 is made for each hit, so two lookups of the same method give distinct
        // objects; resolve is this same lookup under another name.
        Element element = rule.findKey(method);
        return element == null ? null : new Context2(this, element);
    }

    // The class as a flow analysis (FlowAnalyzer) sees it: its metadata node (Node.NONE when it
    // has none), its annotations as nodes, where it is declared, and its forwarders.
    private Node node = Node.NONE;
    /**
     * Public and mutable, so any caller may add to it; forEachForwarder walks it in insertion
     * order.
     */
    public final List<app.collect.Forwarder> forwarders = new java.util.ArrayList<>();

    public final Node node() {
        return node;
    }

    public final void setResult(Node node) {
        this.node = node;
    }

    /** Drops the metadata node. */
    public final void reset() {
        node = Node.NONE;
    }

    /** The node had metadata, which a tracker is told of when it goes. */
    public final boolean needsTrack() {
        // Compares by identity with the Node.NONE sentinel, which the field starts as and which
        // reset restores.
        return node != Node.NONE;
    }

    /** The annotation of a type, as a node; null when the class has none. */
    public final Node.Links annotationLinks() {
        // The lambda reads getAnnotations each time it runs, so later removeIf calls show in it; a
        // type that is not among the annotations maps to null.
        return type -> getAnnotations().contains(type) ? Node.of(type) : null;
    }

    /** Removes the annotations whose nodes the test takes. */
    public final void removeIf(Predicate<Node> test) {
        // Annotations the test does not take keep their order, and the array is replaced whole;
        // for annotations [A, B] with a test true only for B's node, the class ends with [A].
        List<Tag> kept = new java.util.ArrayList<>();
        for (Tag annotation : getAnnotations()) {
            if (!test.test(Node.of(annotation))) {
                kept.add(annotation);
            }
        }
        setAnnotations(kept.toArray(Tag.data));
    }

    /** Where a local or anonymous class is declared; null for another class. */
    public final TypeReference typeRef() {
        return getTypeReference() == null ? null : new TypeReference(getTypeReference());
    }

    public final void forEachForwarder(Consumer<app.collect.Forwarder> consumer) {
        forwarders.forEach(consumer);
    }

    public final Context2 resolve(Key method) {
        return getContext(method);
    }

    /** The methods of the class. */
    public final Methods getRoot() {
        return rule;
    }

    /** Every method of this class, with this class. */
    public final List<Context2> getContexts() {
        // Presized to the method count; each call builds a fresh Context2 per method, in the order
        // rule.all() gives them.
        List<Context2> contexts = new ArrayList<>(rule.size());
        for (Element element : rule.all()) {
            contexts.add(new Context2(this, element));
        }
        return contexts;
    }

    public final void forEachContext(Consumer<Context2> consumer) {
        getContexts().forEach(consumer);
    }

    @Override
    public final boolean isProgram() {
        return true;
    }

    /** The methods of this class that the test accepts. */
    public final Iterable<Element> filter(Predicate<Element> test) {
        // Works on a copy, so the class's methods are untouched; removing what the negated test
        // matches leaves the accepted methods in rule.all() order.
        List<Element> methods = new ArrayList<>(rule.all());
        methods.removeIf(test.negate());
        return methods;
    }

    /**
     * Checks that the types the class refers to, its superclass, interfaces and field types, are
     * among the symbols.
     */
    public final void check(Set<Tag> symbols) {
        // The tag, each entry of data and each field's type are gathered; the class's own type is
        // not checked.
        List<Tag> used = new ArrayList<>();
        used.add(tag);
        data.forEach(used::add);
        forEachTag(field -> used.add(field.getType()));
        for (Tag type : used) {
            // Null entries and types that are not class types are skipped; the first unknown class
            // type throws at once, so later ones go unreported.
            if (type != null && type.isClassType() && !symbols.contains(type)) {
                throw new IllegalStateException(this.type + " refers to " + type + ", which is not known");
            }
        }
    }

    /** Classes with the same superclass, other than Object, are resolved in separate rounds. */
    public final boolean isKeyed() {
        // Compares by descriptor string, so a null tag and a tag for Object both give false, and
        // any other tag gives true.
        return tag != null && !"Ljava/lang/Object;".equals(tag.toDescriptorString());
    }

    public final Tag getKeyValue() {
        return tag;
    }

    // The class as class merging and signature rewriting see it: its signature, fields and methods.

    /** The generic signature of the class. */
    public final Builder.Decision getDecision() {
        return getFrame();
    }

    public final void setFrame(Builder.Decision signature) {
        setSignature(signature);
    }

    /**
     * onSink and forEachSink do the same thing: both hand the consumer to forEachTag.
     */
    public final void onSink(Consumer<Link> consumer) {
        forEachTag(consumer);
    }

    public final void forEachSink(Consumer<Link> consumer) {
        forEachTag(consumer);
    }

    public final void onElement(Consumer<Element> consumer) {
        rule.all().forEach(consumer);
    }

    /** The field of this class with the reference's name and type, or null. */
    public final Link findOwner(Descriptor2 field) {
        return findLink(field);
    }

    /** Adds the fields to the class. */
    public final void addAll(java.util.Collection<Link> fields) {
        // Appends after the existing fields without checking for duplicates, then replaces the
        // field array whole.
        List<Link> all = new ArrayList<>(java.util.Arrays.asList(getLinks()));
        all.addAll(fields);
        setLinks(all.toArray(Link.EMPTY));
    }

    /** The field of this class with the reference's name and type, or null (PointsToGraph). */
    public final Link getBinding(Descriptor2 field) {
        return findLink(field);
    }

    /**
     * Reports what the class refers to, as a dex file indexes it: the class, its type, superclass
     * and interfaces, its fields and methods with their names, types and method types, and the
     * methods that its methods call (ReferenceTracker).
     */
    public final void analyze(app.collect.ReferenceVisitor visitor, Descriptor factory, app.collect.Dependency rewriter) {
        // Reporting order is the class itself, its type, the tag, each data entry, each field, and
        // then for each method its own key followed by the keys it calls.
        visitor.addElementInfo(this);
        addType(visitor, type);
        addType(visitor, tag);
        data.forEach(itf -> addType(visitor, itf));
        forEachTag(field -> addField(visitor, field.descriptor));
        for (Element method : rule.all()) {
            addMethod(visitor, method.key);
            for (Key call : method.getCalls()) {
                addMethod(visitor, call);
            }
        }
    }

    private static void addType(app.collect.ReferenceVisitor visitor, Tag type) {
        // Null types are skipped, and the descriptor is reported only when addTag returns true, so
        // a visitor that returns false for types it has seen keeps them from being reported twice.
        if (type != null && visitor.addTag(type)) {
            visitor.addColumnRef(type.descriptor);
        }
    }

    private static void addField(app.collect.ReferenceVisitor visitor, Descriptor2 field) {
        // A field's owner, type and name are reported only when the visitor accepts the field
        // itself.
        if (visitor.addDescriptor(field)) {
            addType(visitor, field.owner);
            addType(visitor, field.type);
            visitor.addColumnRef(field.name);
        }
    }

    private static void addMethod(app.collect.ReferenceVisitor visitor, Key method) {
        if (visitor.addKey(method)) {
            addType(visitor, method.tag);
            visitor.addColumnRef(method.name);
            // The method type's return and parameter types are reported only when addNamespace
            // returns true, apart from the method's holder and name above.
            if (visitor.addNamespace(method.namespace)) {
                addType(visitor, method.namespace.returnType);
                method.namespace.parameters.forEach(parameter -> addType(visitor, parameter));
            }
        }
    }

    public final List<Object> getTypeParams() {
        return typeParams;
    }

    public final Origin getLocation() {
        return location;
    }

    /** The methods called without dispatch: static, private and constructors. */
    public final Iterable<Element> getThrows() {
        // Arrays.asList gives a fixed-size list, so add or remove on the result throws
        // UnsupportedOperationException; the same holds for getParams.
        return java.util.Arrays.asList(rule.getDirect());
    }

    /** The virtual methods. */
    public final Iterable<Element> getParams() {
        return java.util.Arrays.asList(rule.getVirtual());
    }

    /** An annotation interface, whose methods give defaults. */
    public final boolean isDefault() {
        return flags.isAnnotation();
    }

    /** The method the class is declared in, for a local or anonymous class; null otherwise. */
    public final EnclosingMethod getReceiver() {
        return getTypeReference();
    }

    /** A class declared in another one. */
    public final boolean isInline() {
        return getTypeArgument() != null;
    }

    /**
     * Sets the interfaces as the signature's class types give them: the types, and in the
     * signature, those class types.
     */
    public final void setDecisions(List<Builder.ResolverState> interfaces) {
        // Tags are taken from the resolver states in list order, so interface i of the class
        // matches state i of the signature.
        Tag[] types = new Tag[interfaces.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = interfaces.get(i).getTag();
        }
        setInterfaces(TagList.of(types));
        Builder.Decision signature = getDecision();
        // An empty signature stays as it is; otherwise a new one keeps matched and state and
        // replaces its interfaces with the given list.
        if (!signature.isEmpty()) {
            setSignature(new Builder.Decision(signature.matched, signature.state, interfaces));
        }
    }

    // What the propagation of callbacks reads and adds (Propagator).
    public boolean flagged;

    public final boolean isFlagged() {
        return flagged;
    }

    /** Each method of the class, in the class. */
    public final List<Environment> getEnvironments() {
        List<Environment> environments = new java.util.ArrayList<>();
        for (Element method : getElements()) {
            environments.add(new Environment(this, method));
        }
        return environments;
    }

    /** Adds the methods to the virtual methods of the class. */
    public final void addLinks(List<Element> methods) {
        // Appends to the end of the virtual methods with no duplicate check and hands the array to
        // setDeferredItems; direct methods are untouched.
        List<Element> virtual = new java.util.ArrayList<>(java.util.Arrays.asList(rule.getVirtual()));
        virtual.addAll(methods);
        setDeferredItems(virtual.toArray(Element.EMPTY));
    }

    /** The definition of the method in this class, or null (MethodInliner2). */
    public final ElementInfoHolder describe(Key method) {
        return find(method);
    }

    /** The first method of this class that gives values of the type, or null (MethodInliner2). */
    public final Key keyFor(Tag type) {
        // Return types are compared with ==, so only the very same Tag object matches; the first
        // match in getElements order wins, and null means none matched.
        for (Element method : getElements()) {
            if (method.key.getReturnType() == type) {
                return method.key;
            }
        }
        return null;
    }
}
