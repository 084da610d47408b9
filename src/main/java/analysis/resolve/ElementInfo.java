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
    }

    // A program class from all its parts, as MatcherSpec makes it (issue 18); Frame.setParts says
    // what is kept. It also keeps how its checksum is computed and the kind of synthesized item it
    // is, if it is one.
    private Mode checksum;
    private SymbolTable.SymbolKey synthesizedKind;

    public ElementInfo(Tag type, Scanning.Scanner.Kind kind, Span origin, AccessFlags flags, Tag superType,
            ImmutableArraySet interfaces, ColumnRef sourceFile, app.collect.Scope nestHost, List nestMembers,
            EnclosingMethod enclosing, List innerClasses, Builder.Decision signature, Config annotations,
            Link[] staticFields, Link[] instanceFields, Methods methods, boolean checkNames, Mode checksum,
            SymbolTable.SymbolKey synthesizedKind) {
        this(type, flags, superType, TagList.of(interfaces.elements), fieldsOf(staticFields, instanceFields),
                methods.getDirect(), methods.getVirtual());
        setParts(enclosing, innerClasses, signature, annotations);
        this.checksum = checksum;
        this.synthesizedKind = synthesizedKind;
    }

    /** How the checksum of a program class is computed. */
    public interface Mode {
        long checksum(ElementInfo type);
    }

    /** The checksum of the class; 0 when it has no way to compute one. */
    public final long getChecksum() {
        return checksum == null ? 0 : checksum.checksum(this);
    }

    public final SymbolTable.SymbolKey getSynthesizedKind() {
        return synthesizedKind;
    }

    /** The frame as a program class, or null if it is another kind (or null). */
    public static ElementInfo of(Frame frame) {
        return frame instanceof ElementInfo ? (ElementInfo) frame : null;
    }

    /** The class holding the definition found, as a program class; null if none. */
    public static ElementInfo of(Description found) {
        return found == null ? null : of(found.frame);
    }

    /** The class that a lookup found, if it is a program class. */
    public static ElementInfo fromTarget(Frame frame) {
        return of(frame);
    }

    /** The method of this class matching the reference, with this class; null if none. */
    public final Context2 getContext(Key method) {
        Element element = rule.findKey(method);
        return element == null ? null : new Context2(this, element);
    }

    /** Every method of this class, with this class. */
    public final List<Context2> getContexts() {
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
        List<Element> methods = new ArrayList<>(rule.all());
        methods.removeIf(test.negate());
        return methods;
    }

    /**
     * Checks that the types the class refers to, its superclass, interfaces and field types, are
     * among the symbols.
     */
    public final void check(Set<Tag> symbols) {
        List<Tag> used = new ArrayList<>();
        used.add(tag);
        data.forEach(used::add);
        forEachTag(field -> used.add(field.getType()));
        for (Tag type : used) {
            if (type != null && type.isClassType() && !symbols.contains(type)) {
                throw new IllegalStateException(this.type + " refers to " + type + ", which is not known");
            }
        }
    }

    /** Classes with the same superclass, other than Object, are resolved in separate rounds. */
    public final boolean isKeyed() {
        return tag != null && !"Ljava/lang/Object;".equals(tag.toDescriptorString());
    }

    public final Tag getKeyValue() {
        return tag;
    }
}
