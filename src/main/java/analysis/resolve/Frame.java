/*
 * Models one class definition. Its type, superclass and interfaces are each exposed under several
 * alias fields, all filled by the constructor. Its fields sit in a replaceable array, and its
 * methods sit in one shared Methods table split into direct and virtual arrays. Lookups scan those
 * arrays linearly, matching names and method types by identity, with direct methods searched
 * before virtual ones. Setters change fields, methods, interfaces, signature, nesting, annotations
 * and the skip mark in place, and accessors read whatever is current. Subclasses pick the kind by
 * overriding isProgram, isMember, isTail and asTail.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.collect.Member;

/**
 * A class definition: its type, access flags, superclass, interfaces, fields and methods.
 * The kind of class is given by the subclass: ElementInfo (program), TypeMember (class path),
 * Tail (library). Files read the type as type, target, owner, key, classRef or rootTag, the
 * superclass as tag, parent, fallback or state, the interfaces as data, and the method table as rule, transformer or members.
 */
public abstract class Frame implements Scope, FrameView, app.collect.ResolvedNode, LookupValue, app.collect.TypedItem {
    /**
     * All six type fields hold the one reference passed as type and are final, so the class's type
     * can never be redirected after construction.
     */
    public final Tag type;
    public final Tag target;
    public final Tag owner;
    public final Tag key;
    public final Tag classRef;
    public final Tag rootTag;
    /**
     * flags and accessFlags are the same object; every flag predicate below reads flags.
     */
    public final AccessFlags flags;
    public final AccessFlags accessFlags;
    /**
     * tag, parent, fallback, state and mode all hold superType and are final, so the superclass is
     * fixed for the object's life, unlike the interfaces.
     */
    public final Tag tag;
    public final Tag parent;
    public final Tag fallback;
    public final Tag state;
    /**
     * Not final: setInterfaces replaces it together with tags, keeping the two aliases in step;
     * assigning either field directly would let them differ.
     */
    public TagList data;
    /** The superclass and the interfaces, as a generic signature's request reads them. */
    public final Tag mode;
    public TagList tags;
    /**
     * rule, transformer and members are one Methods object, so a change made through
     * setPrimaryItems, setDeferredItems or header() is seen under every name.
     */
    public final Methods rule;
    public final Methods transformer;
    public final Methods members;
    /**
     * Replaced whole by setLinks; when built with fieldsOf, static fields come before instance
     * fields, and findLink returns the first match in that order.
     */
    private Link[] links;

    /**
     * Stores the arguments without copying: the fields array is held as given and the method
     * arrays go straight into a new Methods, so later writes into those arrays by the caller show
     * here.
     */
    protected Frame(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        this.type = type;
        this.target = type;
        this.owner = type;
        this.key = type;
        this.classRef = type;
        this.rootTag = type;
        this.flags = flags;
        this.accessFlags = flags;
        this.tag = superType;
        this.parent = superType;
        this.fallback = superType;
        this.state = superType;
        this.data = interfaces;
        this.mode = superType;
        this.tags = interfaces;
        this.links = fields;
        this.rule = new Methods(directMethods, virtualMethods);
        this.transformer = rule;
        this.members = rule;
    }

    public final Tag getType() {
        return type;
    }

    public final Tag getSuperType() {
        return tag;
    }

    public final AccessFlags getAccessFlags() {
        return flags;
    }

    public final boolean isInterface() {
        return flags.isInterface();
    }

    /** An interface: MethodResolver denies a direct call to its static methods when checks are off. */
    public final boolean isApplicable() {
        return flags.isInterface();
    }

    /** Interfaces resolve their methods on themselves, the root class and their superinterfaces. */
    public final boolean isSimple() {
        return flags.isInterface();
    }

    /** An interface: its methods are weighed against those of the other superinterfaces. */
    public final boolean isResolved() {
        return flags.isInterface();
    }

    public final boolean isAbstract() {
        return flags.isAbstract();
    }

    public boolean isProgram() {
        return false;
    }

    /** A class from the class path. */
    public boolean isMember() {
        return false;
    }

    /** The access flags of the class, as a class builder freezes them. */
    public final AccessFlags getOptions() {
        return flags;
    }

    /**
     * The parts of a class read or made from all its parts (MatcherSpec) that this model holds
     * beyond the seven it is made from: the enclosing method, the first inner-class entry, the
     * signature and the annotations. The origin, the source file, the nest and the rest are not
     * held.
     */
    protected final void setParts(EnclosingMethod enclosing, List<?> innerClasses, Builder.Decision signature,
            Config annotations) {
        // A null or empty inner-class list leaves innerClass null; otherwise only element 0 is
        // kept, cast to TypeArgument, so a first entry of another type throws ClassCastException.
        setNesting(enclosing, innerClasses == null || innerClasses.isEmpty() ? null : (TypeArgument) innerClasses.get(0));
        setSignature(signature);
        // annotations is dereferenced, so it must not be null; its entries end up in an immutable
        // list through setAnnotations, which rejects null entries.
        setAnnotations(annotations.annotations.toArray(Tag.data));
    }

    /** The static fields, then the instance fields. */
    protected static Link[] fieldsOf(Link[] staticFields, Link[] instanceFields) {
        // Example: 2 static and 3 instance fields give a length-5 array; copyOf places the statics
        // at 0–1 and pads 2–4 with null, which arraycopy then fills with the instance fields.
        // Neither input array is changed.
        Link[] all = java.util.Arrays.copyOf(staticFields, staticFields.length + instanceFields.length);
        System.arraycopy(instanceFields, 0, all, staticFields.length, instanceFields.length);
        return all;
    }

    /** A class the analyses leave alone, which an application keeps even when its type is removed. */
    public final boolean isExcluded() {
        // Same flag as isSkipped, which only setSkipped changes.
        return isSkipped();
    }

    /** This class definition, whatever its kind. */
    public final Frame toFrame() {
        return this;
    }

    // The class's source debug extension (a line table of inlined code), or null.
    private Target.Binding<ColumnRef> debugExtension;

    public final Target.Binding<ColumnRef> getDebugExtension() {
        return debugExtension;
    }

    public final void setDebugExtension(Target.Binding<ColumnRef> debugExtension) {
        this.debugExtension = debugExtension;
    }

    /** A library class. */
    public boolean isTail() {
        return false;
    }

    public Tail asTail() {
        // Null unless a subclass overrides it, so test isTail before relying on the result.
        return null;
    }

    /**
     * A signature-polymorphic method (JVMS 2.9.3): native, varargs, and taking one Object[]; only
     * MethodHandle and VarHandle declare such methods.
     */
    public static boolean matches(Element element, Descriptor factory) {
        // Only the access bits and the single parameter are checked; the parameter is compared by
        // identity with the factory's object-array tag, so it must be that exact Tag object.
        TagList parameters = element.key.namespace.parameters;
        return element.access.isNative() && element.access.isVarargs()
                && parameters.size() == 1 && parameters.get(0) == factory.objectArrayTag;
    }

    public final Iterable<Element> getElements() {
        // Returns a fresh list on each call, direct methods then virtual, so callers may edit it
        // without touching the table.
        return rule.all();
    }

    public final Iterable<Element> elements() {
        return rule.all();
    }

    /** The method of this class matching the reference's name and method type, or null. */
    public final Element getEntry(Key method) {
        // Searches direct methods, then virtual; the key's holder is not compared, so a key naming
        // another class still matches a method here with the same name and method type.
        return rule.findKey(method);
    }

    public final Element find(Key method) {
        return rule.findKey(method);
    }

    public final Element lookup(Key method) {
        return rule.findKey(method);
    }

    public final Iterable<Link> getEntries() {
        // An unmodifiable view of the field array current at call time.
        return links();
    }

    public final void forEachTag(Consumer<Link> consumer) {
        // The loop reads the array held when it starts; a setLinks call from the consumer does not
        // change what is visited.
        for (Link link : links) {
            consumer.accept(link);
        }
    }

    public final Link[] getLinks() {
        return links;
    }

    public final Iterable<Link> links() {
        // Arrays.asList wraps the current array without copying, so the view follows writes into
        // that array but keeps showing it after setLinks installs another.
        return Collections.unmodifiableList(Arrays.asList(links));
    }

    /** The instance fields of this class, without its static ones. */
    public final Iterable<Link> instanceLinks() {
        // A new list on each call, built by Stream.toList, so it is unmodifiable and does not
        // follow later changes to the fields.
        return Arrays.stream(links).filter(link -> !link.isStatic()).toList();
    }

    public final void setLinks(Link[] fields) {
        // The array is kept as given; a caller that later writes into it changes this class's
        // fields.
        links = fields;
    }

    /** The field of this class with the reference's name and type, or null. */
    public final Link findLink(Descriptor2 field) {
        // Linear scan in array order; with several matches the earliest wins.
        for (Link link : links) {
            if (link.descriptor.match(field)) {
                return link;
            }
        }
        return null;
    }

    public final void setPrimaryItems(Element[] directMethods) {
        // Replaces the direct array of the shared table, visible through rule, transformer and
        // members alike.
        rule.direct = directMethods;
    }

    public final void setDeferredItems(Element[] virtualMethods) {
        rule.virtual = virtualMethods;
    }

    // The class's generic signature and what its attributes say of the class it is nested in.
    private Builder.Decision signature = Builder.Decision.defaults();
    /**
     * signature starts as Builder.Decision.defaults(), so getFrame returns null only after
     * setSignature(null).
     */
    private EnclosingMethod enclosingMethod;
    private TypeArgument innerClass;

    public final Builder.Decision getFrame() {
        return signature;
    }

    public final void setSignature(Builder.Decision signature) {
        this.signature = signature;
    }

    public final EnclosingMethod getTarget() {
        return enclosingMethod;
    }

    public final TypeArgument getTypeArgument() {
        return innerClass;
    }

    public final EnclosingMethod getTypeReference() {
        return enclosingMethod;
    }

    public final TypeArgument getAnnotation() {
        return innerClass;
    }

    public final void setTypeReference(EnclosingMethod enclosingMethod) {
        // Changes only the enclosing method; innerClass keeps its value, whereas setNesting sets
        // both.
        this.enclosingMethod = enclosingMethod;
    }

    public final void setNesting(EnclosingMethod enclosingMethod, TypeArgument innerClass) {
        this.enclosingMethod = enclosingMethod;
        this.innerClass = innerClass;
    }

    @Override
    public final boolean isValid() {
        // Both this and isSealed are final and read isProgram, so they are always opposites
        // whatever the subclass.
        return isProgram();
    }

    @Override
    public final Frame getDescriptor() {
        return this;
    }

    /** A class that is not the program's own, whose signature stays as it is. */
    public final boolean isSealed() {
        return !isProgram();
    }

    @Override
    public String toString() {
        return type.toString();
    }

    // The class as the whole-program analyses see it: annotations, members, and a skip mark.
    private List<Tag> annotations = Collections.emptyList();
    private boolean skipped;

    /** What a part of the program is decided on: the access flags. */
    public final AccessFlags term() {
        return flags;
    }

    /** The method table, to which methods may be added. */
    public final Methods header() {
        return rule;
    }

    /** The name of the class as written in Java source. */
    public final String getName() {
        return type.getName();
    }

    /** The superclass, as a Binding gives it. */
    public final Tag tag() {
        return tag;
    }

    /** The types of the annotations on the class. */
    public final List<Tag> getAnnotations() {
        return annotations;
    }

    public final void setAnnotations(Tag... types) {
        // List.of copies the array, so later writes to it do not reach the stored list, and it
        // throws NullPointerException on a null element.
        annotations = List.of(types);
    }

    public final boolean isAnnotated() {
        return !annotations.isEmpty();
    }

    /** The fields and methods of the class. */
    public final List<Member> members() {
        // A new list: fields first in array order, then direct and virtual methods; editing it
        // changes neither the fields nor the method table.
        List<Member> members = new ArrayList<>(Arrays.asList(links));
        members.addAll(rule.all());
        return members;
    }

    /** A class that the analyses leave alone, such as one merged into another. */
    public final boolean isSkipped() {
        return skipped;
    }

    public final void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /** A class rather than an interface. */
    public final boolean isActive() {
        return !isInterface();
    }

    /** A class that the program declares itself, not one that a compiler made. */
    public final boolean isPreferred() {
        return !flags.isSynthetic();
    }

    /** The methods of a class: direct (static, private, constructors) and virtual. */
    public static final class Methods {
        /**
         * Package-private and not final: setItems, setPrimaryItems and setDeferredItems swap these
         * arrays, while transform writes into them in place.
         */
        Element[] direct;
        Element[] virtual;

        Methods(Element[] direct, Element[] virtual) {
            this.direct = direct;
            this.virtual = virtual;
        }

        /** The method with this method type and name, or null. */
        public Element find(Namespace namespace, ColumnRef name) {
            // Direct methods are searched first, so a key present in both arrays yields the direct
            // one; name and method type are compared with ==, not equals.
            Element found = find(direct, namespace, name);
            return found != null ? found : find(virtual, namespace, name);
        }

        private static Element find(Element[] elements, Namespace namespace, ColumnRef name) {
            for (Element element : elements) {
                if (element.key.name == name && element.key.namespace == namespace) {
                    return element;
                }
            }
            return null;
        }

        /** The method of this class matching the reference's name and method type, or null. */
        public Element findKey(Key key) {
            return find(key.namespace, key.name);
        }

        public Element resolveKey(Key key) {
            return findKey(key);
        }

        public Element[] getDirect() {
            return direct;
        }

        public Element[] getVirtual() {
            return virtual;
        }

        /** Adds the methods, each to the direct or virtual ones. */
        public void setItems(List<Element> methods) {
            // Copies both arrays into lists, appends each new method to the list isDirect selects,
            // in list order, and installs fresh arrays; arrays returned earlier by getDirect or
            // getVirtual are left as they were.
            List<Element> newDirect = new ArrayList<>(Arrays.asList(direct));
            List<Element> newVirtual = new ArrayList<>(Arrays.asList(virtual));
            for (Element method : methods) {
                (method.isDirect() ? newDirect : newVirtual).add(method);
            }
            direct = newDirect.toArray(Element.EMPTY);
            virtual = newVirtual.toArray(Element.EMPTY);
        }

        /**
         * Replaces the method with the reference by what the function gives for it; the new
         * method, or null when the class has no such method.
         */
        public Element transform(Key key, java.util.function.Function<Element, Element> function) {
            // Searches direct, then virtual, and stops at the first match; the replacement is
            // written into the live array, so it also shows in arrays earlier returned by
            // getDirect or getVirtual.
            for (Element[] elements : new Element[][] {direct, virtual}) {
                for (int i = 0; i < elements.length; i++) {
                    if (elements[i].key.name == key.name && elements[i].key.namespace == key.namespace) {
                        elements[i] = function.apply(elements[i]);
                        return elements[i];
                    }
                }
            }
            return null;
        }

        public int size() {
            // Counts array entries, not distinct keys.
            return direct.length + virtual.length;
        }

        public List<Element> all() {
            // Presized to size(); direct methods first, then virtual, each in array order.
            List<Element> all = new ArrayList<>(size());
            all.addAll(Arrays.asList(direct));
            all.addAll(Arrays.asList(virtual));
            return all;
        }
    }

    // The class as the rules' matching walks it (app.graph.ReferenceWalker).

    /** The class as a program class; null for another kind. */
    public final ElementInfo info() {
        return ElementInfo.of(this);
    }

    /** The method that a local class is declared in, found here (FlowAnalyzer); null when gone. */
    public final Element linkFor(TypeReference.Target target) {
        // Looks up the target's method key among this class's methods; the key's holder is not
        // compared.
        return find(target.method);
    }

    // The class as a plan (PlanBuilder) reads it: a leaf is a final class, the frame it plans next,
    // its rows (the fields) and the type its columns are kept under.
    public Frame next;

    public final boolean isLeaf() {
        // Decided from the final flag alone.
        return flags.isFinal();
    }

    public final Frame nextFrame() {
        return next;
    }

    public final List<Link> rows() {
        // A fixed-size view over the current field array, not a copy.
        return Arrays.asList(getLinks());
    }

    public final Tag columns() {
        return type;
    }

    public final ElementInfo getInfo() {
        return info();
    }

    /** An interface, whose methods with a body a class that implements it inherits. */
    public final boolean isInlinable() {
        return isInterface();
    }

    /** Hands each method of the class that the test accepts, with the class, to the consumer. */
    public final void eachException(Consumer<Collected> consumer, java.util.function.Predicate<Element> test) {
        // Walks a copy made by all(), so a consumer may add methods through header() without
        // disturbing the loop; methods added that way are not visited.
        for (Element method : rule.all()) {
            if (test.test(method)) {
                consumer.accept(Collected.of(this, method));
            }
        }
    }

    /** Replaces the interfaces of the class. */
    public final void setInterfaces(TagList interfaces) {
        // Both aliases are replaced together so data and tags never differ after this call.
        data = interfaces;
        tags = interfaces;
    }

    @Override
    public final boolean hasEntries() {
        // True when the class has any field or any direct or virtual method.
        return links.length != 0 || rule.size() != 0;
    }


    /** A public class, or one the program defines. */
    public final boolean isVisible(ClassContext<?> program) {
        // Compares by identity: a different Frame object registered for the same type does not
        // count as defined by the program.
        return flags.isPublic() || program.lookup(type) == this;
    }


    /** The class as a holder that synthesized classes are made for (CodeLowerer). */
    public final app.collect.ClassHolder getClassHolder() {
        // A new anonymous holder on each call; it reads type, the fields and the method table when
        // asked, so it reflects later changes to this class.
        return new app.collect.ClassHolder() {
            @Override
            public Tag getClassRef() {
                return type;
            }

            @Override
            public String getName() {
                return type.getName();
            }

            @Override
            public boolean isEmpty() {
                return !hasEntries();
            }

            /** The fields of the class. */
            @Override
            public app.collect.Result resolve(app.collect.Source name, TypeVisitorBase annotated) {
                // Ignores both arguments and returns every field, static and instance, in array
                // order.
                app.collect.Findings fields = app.collect.Findings.create();
                fields.links.addAll(Arrays.asList(links));
                return fields;
            }
        };
    }

    /** The class is made by a constructor the analysis of handles follows (HandleFlowAnalyzer). */
    public boolean initializer;

    public final boolean isInitializer() {
        return initializer;
    }
}
