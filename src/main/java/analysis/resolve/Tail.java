/*
 * A Frame subclass that answers true to isTail and returns itself from asTail. Its full
 * constructor narrows the parsed parts down to what the short constructor and Frame.setParts take.
 */
package analysis.resolve;

import java.util.List;

import app.collect.Scope;
import app.collect.Spans.Span;

/**
 * A library class: provided by the platform at run time.
 */
public class Tail extends Frame {

    public Tail(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }

    /** A class from all its parts, as MatcherSpec makes it; Frame.setParts says what is kept. */
    public Tail(Tag type, Scanning.Scanner.Kind kind, Span origin, AccessFlags flags, Tag superType,
            ImmutableArraySet interfaces, ColumnRef sourceFile, Scope nestHost, List nestMembers,
            EnclosingMethod enclosing, List innerClasses, Builder.Decision signature, Config annotations,
            Link[] staticFields, Link[] instanceFields, Methods methods, boolean checkNames) {
        // Only type, flags, superType, the interfaces' elements, the two field arrays merged by
        // fieldsOf, the method groups and the four setParts parts are used; kind, origin,
        // sourceFile, the nest data and checkNames go unused here.
        this(type, flags, superType, TagList.of(interfaces.elements), fieldsOf(staticFields, instanceFields),
                methods.getDirect(), methods.getVirtual());
        setParts(enclosing, innerClasses, signature, annotations);
    }

    @Override
    public final boolean isTail() {
        return true;
    }

    @Override
    public final Tail asTail() {
        return this;
    }
}
