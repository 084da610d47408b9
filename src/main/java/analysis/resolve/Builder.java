/*
 * Turns the text of generic signatures into trees of final fields, rewrites those trees, and
 * writes them back as text. Each parse method makes a Reader that walks the text with one cursor,
 * reads the parts strictly left to right and throws IllegalArgumentException at the first
 * character that does not fit. Rewriting goes through the accept, filter and apply methods: they
 * hand each part to a Rewriter2 method, remove null results with dropNulls and compare results by
 * identity, so a tree the rewriter leaves alone keeps its object. toString writes each node in the
 * grammar the Reader reads, with a type argument's wildcard sign first.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generic signatures (JVMS 4.7.9.1) as trees: a class's signature is a Decision, a method's a
 * Change, a field's type a ResolvedPathList. The parse methods read the text of a Signature
 * attribute and toString gives it back. A Rewriter2 walks a tree and gives the rewritten tree;
 * parts it drops (null) are left out, and an unchanged tree comes back as the same object.
 */
public final class Builder {
    /**
     * No instances: every member is static or a nested type.
     */
    private Builder() {
    }

    /**
     * A shared empty list that cannot be changed. Adding to it throws
     * UnsupportedOperationException, so a list that starts from it must not be filled in place.
     */
    public static <T> List<T> empty() {
        return Collections.emptyList();
    }

    public static <T> List<T> emptyPaths() {
        return Collections.emptyList();
    }

    /** The wildcard of a type argument; NOT_ARGUMENT for a type that is no type argument. */
    public enum Status {
        /**
         * NOT_ARGUMENT and NONE both print as nothing, and only hasChanged tells them apart: NONE
         * marks a type argument written without '+' or '-'.
         */
        NOT_ARGUMENT(""),
        NONE(""),
        EXTENDS("+"),
        SUPER("-");

        /**
         * The prefix that toString writes before a type argument, e.g. "+" in front of "TT;".
         */
        public final String text;

        Status(String text) {
            this.text = text;
        }
    }

    /** A type signature: a primitive type (ValueBuilder) or a field type signature. */
    public abstract static class Item {
        /** This as a field type signature; null for a primitive type. */
        public ResolvedPathList resolved() {
            // The default is null; each ResolvedPathList overrides it to return itself, and
            // getPath, next and hasPath all depend on it.
            return null;
        }

        public final ResolvedPathList getPath() {
            return resolved();
        }

        public final ResolvedPathList next() {
            return resolved();
        }

        /**
         * False for any Item that keeps the null default of resolved, such as a primitive type.
         */
        public final boolean hasPath() {
            return resolved() != null;
        }

        public Item self() {
            return this;
        }

        /** The array type whose elements have this type. */
        public abstract FrameInstance createInstance();
    }

    /**
     * The signature of a reference type: a class type, an array type, a type variable, the
     * wildcard * or no signature at all. Each kind answers to several names.
     */
    public abstract static class ResolvedPathList extends Item {
        /**
         * The sentinel for a missing signature. Its resolve returns it for every wildcard, so it
         * never becomes a type argument, and it prints as empty text.
         */
        private static final ResolvedPathList NO_SIGNATURE = new ResolvedPathList(Status.NOT_ARGUMENT, 0) {
            @Override
            public boolean isDecided() {
                return true;
            }

            @Override
            public ResolvedPathList resolve(Status wildcard) {
                return this;
            }

            @Override
            public String toString() {
                return "";
            }
        };

        /**
         * Fixed at construction; resolve makes a copy with another wildcard instead of changing
         * this one.
         */
        public final Status wildcard;

        /** The int argument is ignored. */
        protected ResolvedPathList(Status wildcard, int unused) {
            this.wildcard = wildcard;
        }

        /** A field without a signature. */
        public static ResolvedPathList none() {
            return NO_SIGNATURE;
        }

        @Override
        public final ResolvedPathList resolved() {
            return this;
        }

        /** The wildcard *. */
        public boolean isLeaf() {
            return false;
        }

        public final boolean isSettled() {
            return isLeaf();
        }

        public final boolean isEmpty() {
            return isLeaf();
        }

        /** No signature. */
        public boolean isDecided() {
            return false;
        }

        public final boolean isTerminal() {
            return isDecided();
        }

        public final boolean isNone() {
            return isDecided();
        }

        /** A type variable. */
        public boolean isWrapped() {
            return false;
        }

        public final boolean isAlive() {
            return isWrapped();
        }

        public final boolean isResolved() {
            return isWrapped();
        }

        /** A class type. */
        public boolean isChained() {
            return false;
        }

        public final boolean isOpen() {
            return isChained();
        }

        public final boolean hasTail() {
            return isChained();
        }

        /** An array type. */
        public boolean isInner() {
            return false;
        }

        public final boolean isSplit() {
            return isInner();
        }

        public final boolean isRewritable() {
            return isInner();
        }

        /** This as a class type; null for another kind. */
        public ResolverState head() {
            return null;
        }

        public final ResolverState unwrap() {
            return head();
        }

        public final ResolverState getTail() {
            return head();
        }

        /** This as an array type; null for another kind. */
        public FrameInstance inner() {
            return null;
        }

        public final FrameInstance rest() {
            return inner();
        }

        public final FrameInstance getState() {
            return inner();
        }

        /** This as a type variable; null for another kind. */
        public Variable key() {
            return null;
        }

        /** True for a type argument, which has a wildcard (NONE when it has none written). */
        public final boolean hasChanged() {
            // E.g. a type parsed from "<+TT;>" has EXTENDS and gives true, while a field's
            // top-level type has NOT_ARGUMENT and gives false.
            return wildcard != Status.NOT_ARGUMENT;
        }

        /** This type as a type argument with the given wildcard. */
        public abstract ResolvedPathList resolve(Status wildcard);

        public ResolvedPathList withMode(Status wildcard) {
            return resolve(wildcard);
        }

        /**
         * Wraps this type as an array element with no wildcard, e.g. a class type "Lp/A;" gives an
         * array that prints "[Lp/A;".
         */
        @Override
        public FrameInstance createInstance() {
            return new FrameInstance(this, Status.NOT_ARGUMENT);
        }

        @Override
        public String toString() {
            // The base prints "*" for isLeaf and nothing otherwise; ResolverState, FrameInstance,
            // Variable and the sentinel each override it with their own grammar.
            return isLeaf() ? "*" : "";
        }
    }

    /**
     * A class type with its type arguments; an inner class type also has the type of the class
     * that encloses it (enclosing), whose arguments apply to it too.
     */
    public static final class ResolverState extends ResolvedPathList {
        /**
         * target, path and kind all hold the same class tag, set once from the constructor's type.
         */
        public final Tag target;
        public final Tag path;
        public final Tag kind;
        /**
         * Each argument carries its own wildcard; an empty list prints no angle brackets.
         */
        public final List<ResolvedPathList> typeArguments;
        public final ResolverState enclosing;

        /**
         * A plain class type: no arguments, NOT_ARGUMENT as wildcard, and no enclosing type.
         */
        public ResolverState(Tag type) {
            this(type, empty());
        }

        public ResolverState(Tag type, List<ResolvedPathList> typeArguments) {
            this(type, typeArguments, Status.NOT_ARGUMENT, null);
        }

        public ResolverState(Tag type, List<ResolvedPathList> typeArguments, Status wildcard,
                ResolverState enclosing) {
            super(wildcard, 0);
            this.target = type;
            this.path = type;
            this.kind = type;
            this.typeArguments = typeArguments;
            this.enclosing = enclosing;
        }

        @Override
        public boolean isChained() {
            return true;
        }

        public Tag getTag() {
            return target;
        }

        public List<ResolvedPathList> getLinks() {
            return typeArguments;
        }

        @Override
        public ResolverState head() {
            return this;
        }

        @Override
        public ResolverState resolve(Status wildcard) {
            // Returns the same object when the wildcard already matches, otherwise a copy that
            // shares the tag, the argument list and the enclosing type.
            return wildcard == this.wildcard ? this : new ResolverState(target, typeArguments, wildcard, enclosing);
        }

        @Override
        public ResolverState withMode(Status wildcard) {
            return resolve(wildcard);
        }

        /** The rewritten class type; null when the visitor drops its class. */
        public ResolverState accept(Rewriter2 visitor) {
            // The class tag is rewritten first. When it comes back null, the whole class type is
            // dropped, and neither the enclosing type nor the arguments are visited.
            Tag type = visitor.rewriteTag(target);
            if (type == null) {
                return null;
            }
            // Only an inner class type has an enclosing type. merge receives both the outer type
            // and this one, and a null result leaves the new type with no enclosing type, so
            // toString then writes its full name after 'L'.
            ResolverState outer = enclosing == null ? null : visitor.merge(enclosing, this);
            // Arguments are rewritten knowing both the old and the new class tag. Null entries are
            // removed, so a type can lose arguments, e.g. a result of [A, null] becomes [A].
            List<ResolvedPathList> arguments = dropNulls(visitor.rewriteAllowed(target, type, typeArguments));
            // When all three parts come back as the same objects, this object is kept; otherwise
            // the new type keeps the old wildcard.
            if (type == target && outer == enclosing && arguments == typeArguments) {
                return this;
            }
            return new ResolverState(type, arguments, wildcard, outer);
        }

        public ResolverState applyPass(Rewriter2 visitor) {
            return accept(visitor);
        }

        public ResolverState rewrite(Rewriter2 visitor) {
            return accept(visitor);
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(wildcard.text);
            String name = target.getInternalName();
            if (enclosing != null) {
                String outer = enclosing.toString();
                String outerName = enclosing.target.getInternalName();
                // The enclosing text is reused without its wildcard prefix and its final ';', and
                // the inner name loses the outer name and '$'. E.g. enclosing "Lp/Outer<TT;>;"
                // with name p/Outer$Inner gives "Lp/Outer<TT;>.Inner;".
                text.append(outer, enclosing.wildcard.text.length(), outer.length() - 1).append('.');
                text.append(name.startsWith(outerName + "$") ? name.substring(outerName.length() + 1) : name);
            } else {
                text.append('L').append(name);
            }
            // Arguments follow one another with no separator, because class types and variables
            // end in ';', e.g. "Ljava/util/Map<TK;TV;>;".
            if (!typeArguments.isEmpty()) {
                text.append('<');
                typeArguments.forEach(text::append);
                text.append('>');
            }
            return text.append(';').toString();
        }
    }

    /** An array type: its element type signature. */
    public static final class FrameInstance extends ResolvedPathList {
        /**
         * The element may be any Item, including a primitive type, unlike the elements of a
         * type-argument list.
         */
        public final Item element;

        public FrameInstance(Item element) {
            this(element, Status.NOT_ARGUMENT);
        }

        public FrameInstance(Item element, Status wildcard) {
            super(wildcard, 0);
            this.element = element;
        }

        @Override
        public boolean isInner() {
            return true;
        }

        @Override
        public FrameInstance inner() {
            return this;
        }

        @Override
        public FrameInstance resolve(Status wildcard) {
            return wildcard == this.wildcard ? this : new FrameInstance(element, wildcard);
        }

        /** The rewritten array type; null when the visitor drops its element type. */
        public FrameInstance accept(Rewriter2 visitor) {
            // A null from resolveRaw drops the whole array type, and an identical element keeps
            // this object.
            Item rewritten = visitor.resolveRaw(element);
            return rewritten == null ? null : rewritten == element ? this : new FrameInstance(rewritten, wildcard);
        }

        public FrameInstance applyPass(Rewriter2 visitor) {
            return accept(visitor);
        }

        public FrameInstance rewrite(Rewriter2 visitor) {
            return accept(visitor);
        }

        @Override
        public String toString() {
            // E.g. a Variable element E gives "[TE;", and the same array as an EXTENDS argument
            // gives "+[TE;".
            return wildcard.text + "[" + element;
        }
    }

    /** A type variable, by name. */
    public static final class Variable extends ResolvedPathList {
        public final String name;

        public Variable(String name, Status wildcard) {
            super(wildcard, 0);
            this.name = name;
        }

        @Override
        public boolean isWrapped() {
            return true;
        }

        @Override
        public Variable key() {
            return this;
        }

        @Override
        public Variable resolve(Status wildcard) {
            return wildcard == this.wildcard ? this : new Variable(name, wildcard);
        }

        @Override
        public String toString() {
            // E.g. name E with SUPER prints "-TE;".
            return wildcard.text + "T" + name + ";";
        }
    }

    /** The return type of a method: a type signature, or void (EMPTY). */
    public static final class Step {
        /**
         * A null type stands for void, and toString prints it as "V".
         */
        public static final Step EMPTY = new Step(null);

        public final Item step;
        public final Item child;

        public Step(Item type) {
            this.step = type;
            this.child = type;
        }

        /** Void. */
        public boolean isDone() {
            return step == null;
        }

        public Item item() {
            return step;
        }

        @Override
        public String toString() {
            return step == null ? "V" : step.toString();
        }
    }

    /** A type parameter: its name, class bound (null when it has none) and interface bounds. */
    public static final class Path {
        /**
         * origin and tail hold the name and class bound; resolved repeats tail, and extras repeats
         * children, the interface bounds.
         */
        public final String origin;
        public final ResolvedPathList tail;
        public final ResolvedPathList resolved;
        public final List<ResolvedPathList> children;
        public final List<ResolvedPathList> extras;

        public Path(String name, ResolvedPathList classBound, List<ResolvedPathList> interfaceBounds) {
            this.origin = name;
            this.tail = classBound;
            this.resolved = classBound;
            this.children = interfaceBounds;
            this.extras = interfaceBounds;
        }

        public String key() {
            return origin;
        }

        public Path accept(Rewriter2 visitor) {
            // A missing class bound stays missing without a visit. A bound rewritten to null
            // removes it, and interface bounds that come back null are dropped.
            ResolvedPathList bound = tail == null ? null : visitor.rewriteResult(tail);
            List<ResolvedPathList> bounds = dropNulls(visitor.resolveResults(children));
            return bound == tail && bounds == children ? this : new Path(origin, bound, bounds);
        }

        public Path rewrite(Rewriter2 visitor) {
            return accept(visitor);
        }

        public Path applyTo(Rewriter2 visitor) {
            return accept(visitor);
        }

        @Override
        public String toString() {
            // A class bound prints as "T:Ljava/lang/Object;". Without one the ':' still stays and
            // each interface bound adds its own ':', e.g. "T::Ljava/lang/Runnable;", which is the
            // form typeParameters reads.
            StringBuilder text = new StringBuilder(origin).append(':');
            if (tail != null) {
                text.append(tail);
            }
            for (ResolvedPathList bound : children) {
                text.append(':').append(bound);
            }
            return text.toString();
        }
    }

    /** The signature of a class: type parameters, superclass and interfaces. */
    public static final class Decision {
        /**
         * The sentinel for a class without a signature. isDecided and isEmpty test identity with
         * it, so a Decision built with equally empty contents does not count as unsigned.
         */
        private static final Decision NO_SIGNATURE = new Decision(Builder.empty(), null, Builder.empty());

        public final List<Path> matched;
        public final List<Path> entries;
        public final ResolverState state;
        public final List<ResolverState> rejected;

        public Decision(List<Path> typeParameters, ResolverState superClass, List<ResolverState> interfaces) {
            this.matched = typeParameters;
            this.entries = typeParameters;
            this.state = superClass;
            this.rejected = interfaces;
        }

        /** A class without a signature. */
        public static Decision empty() {
            return NO_SIGNATURE;
        }

        public static Decision defaults() {
            return NO_SIGNATURE;
        }

        public boolean isDecided() {
            return this == NO_SIGNATURE;
        }

        public boolean isEmpty() {
            return isDecided();
        }

        public Decision filter(Rewriter2 visitor) {
            // The sentinel is returned untouched and never reaches the rewriter.
            if (isDecided()) {
                return this;
            }
            // Visits the type parameters, then the superclass, then the interfaces. Only the two
            // lists pass through dropNulls; the superclass result is kept as returned.
            List<Path> typeParameters = dropNulls(visitor.rewritePaths(matched));
            ResolverState superClass = visitor.rewriteState(state);
            List<ResolverState> interfaces = dropNulls(visitor.rewriteStates(rejected));
            return typeParameters == matched && superClass == state && interfaces == rejected ? this
                    : new Decision(typeParameters, superClass, interfaces);
        }

        public Decision restrict(Rewriter2 visitor) {
            return filter(visitor);
        }

        /** The interfaces as the signature gives them, in the class's order. */
        public List<ResolverState> getStates() {
            return rejected;
        }

        @Override
        public String toString() {
            // The sentinel prints as empty text, so its null superclass is never appended.
            if (isDecided()) {
                return "";
            }
            StringBuilder text = new StringBuilder(typeParameters(matched)).append(state);
            rejected.forEach(text::append);
            return text.toString();
        }
    }

    /** The signature of a method: type parameters, parameter types, return type, thrown types. */
    public static final class Change {
        /**
         * Empty lists and a void return make up the sentinel; isNoop and isResolved test identity
         * with it.
         */
        private static final Change NO_SIGNATURE = new Change(empty(), empty(), Step.EMPTY, empty());

        public final List<Path> typeParameters;
        public final List<Item> parameters;
        public final Step returnType;
        public final List<Item> thrown;

        public Change(List<Path> typeParameters, List<Item> parameters, Step returnType, List<Item> thrown) {
            this.typeParameters = typeParameters;
            this.parameters = parameters;
            this.returnType = returnType;
            this.thrown = thrown;
        }

        /** A method without a signature. */
        public static Change none() {
            return NO_SIGNATURE;
        }

        public boolean isNoop() {
            return this == NO_SIGNATURE;
        }

        public boolean isResolved() {
            return isNoop();
        }

        public List<Path> getStates() {
            return typeParameters;
        }

        public Change apply(Rewriter2 visitor) {
            if (isNoop()) {
                return this;
            }
            // Visits in the order type parameters, parameter types, return type, thrown types,
            // each with its own Rewriter2 method; a null removes an entry from the three lists.
            List<Path> formals = dropNulls(visitor.rewritePaths(typeParameters));
            List<Item> types = dropNulls(visitor.resolveItems(parameters));
            Step result = visitor.rewriteStep(returnType);
            List<Item> exceptions = dropNulls(visitor.resolveRawItems(thrown));
            return formals == typeParameters && types == parameters && result == returnType && exceptions == thrown
                    ? this : new Change(formals, types, result, exceptions);
        }

        public Change filter(Rewriter2 visitor) {
            return apply(visitor);
        }

        @Override
        public String toString() {
            if (isNoop()) {
                return "";
            }
            // E.g. "<T:Ljava/lang/Object;>(TT;)V^Ljava/io/IOException;": the type parameters, then
            // the parameters with no separator inside parentheses, then the return type ('V' for
            // void), then each thrown type after '^'.
            StringBuilder text = new StringBuilder(typeParameters(typeParameters)).append('(');
            parameters.forEach(text::append);
            text.append(')').append(returnType);
            thrown.forEach(type -> text.append('^').append(type));
            return text.toString();
        }
    }

    /**
     * Gives nothing for an empty list, else each parameter inside angle brackets, e.g. one
     * parameter T bounded by Object gives "<T:Ljava/lang/Object;>".
     */
    static String typeParameters(List<Path> typeParameters) {
        if (typeParameters.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder("<");
        typeParameters.forEach(text::append);
        return text.append('>').toString();
    }

    /** The list without nulls; the same list when it holds none. */
    static <T> List<T> dropNulls(List<T> list) {
        // Checking first lets a list with no nulls come back as the same object, which the
        // identity tests in accept, filter and apply need to tell an unchanged part from a
        // rewritten one.
        if (!list.contains(null)) {
            return list;
        }
        // Copies before removing, so the list the rewriter returned is never changed; e.g. [A,
        // null, B] gives a new [A, B].
        List<T> kept = new ArrayList<>(list);
        kept.removeIf(item -> item == null);
        return kept;
    }

    // ---- reading the text of a Signature attribute

    public static Decision parseClassSignature(String text, Descriptor factory) {
        // Optional type parameters come first, then a superclass that must start with 'L', then
        // interfaces. E.g. "<T:Ljava/lang/Object;>Ljava/lang/Object;Ljava/lang/Comparable<TT;>;"
        // gives one parameter T, superclass Object and one interface.
        Reader reader = new Reader(text, factory);
        List<Path> typeParameters = reader.typeParameters();
        ResolverState superClass = reader.classType(Status.NOT_ARGUMENT);
        List<ResolverState> interfaces = new ArrayList<>();
        // The interface loop runs to the end of the text, so no expectEnd call is needed; anything
        // other than a class type there throws.
        while (!reader.atEnd()) {
            interfaces.add(reader.classType(Status.NOT_ARGUMENT));
        }
        return new Decision(typeParameters, superClass, interfaces);
    }

    public static Change parseMethodSignature(String text, Descriptor factory) {
        Reader reader = new Reader(text, factory);
        List<Path> typeParameters = reader.typeParameters();
        reader.expect('(');
        List<Item> parameters = new ArrayList<>();
        // Parameters are read until ')' with nothing between them, e.g. "(TT;Lp/A;)" gives two
        // parameters.
        while (!reader.skip(')')) {
            parameters.add(reader.typeSignature());
        }
        // 'V' is allowed only here, as a void return, and gives the shared Step.EMPTY.
        Step returnType = reader.skip('V') ? Step.EMPTY : new Step(reader.typeSignature());
        List<Item> thrown = new ArrayList<>();
        while (reader.skip('^')) {
            // Thrown types are read with fieldType, so a primitive after '^' throws "expected a
            // reference type".
            thrown.add(reader.fieldType(Status.NOT_ARGUMENT));
        }
        // Text left over after the last thrown type throws "unexpected text".
        reader.expectEnd();
        return new Change(typeParameters, parameters, returnType, thrown);
    }

    public static ResolvedPathList parseFieldSignature(String text, Descriptor factory) {
        Reader reader = new Reader(text, factory);
        // A field signature is one reference type with nothing after it; a primitive such as "I"
        // throws, because fieldType accepts only 'L', '[' and 'T'.
        ResolvedPathList type = reader.fieldType(Status.NOT_ARGUMENT);
        reader.expectEnd();
        return type;
    }

    private static final class Reader {
        final String text;
        final Descriptor factory;
        /**
         * The offset of the next unread character, starting at 0. skip, identifier and the steps
         * in typeSignature and fieldType move it, and error reports it.
         */
        int at;

        Reader(String text, Descriptor factory) {
            this.text = text;
            this.factory = factory;
        }

        boolean atEnd() {
            return at == text.length();
        }

        char peek() {
            if (atEnd()) {
                // peek throws at the end of the text, while skip just answers false; callers use
                // peek where a character is required and skip where it is optional.
                throw error("unexpected end");
            }
            return text.charAt(at);
        }

        boolean skip(char c) {
            if (!atEnd() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!skip(c)) {
                throw error("expected '" + c + "'");
            }
        }

        void expectEnd() {
            if (!atEnd()) {
                throw error("unexpected text");
            }
        }

        IllegalArgumentException error(String what) {
            return new IllegalArgumentException("Bad signature " + text + " at " + at + ": " + what);
        }

        /**
         * Reads up to the first stop character or the end, without consuming the stop character,
         * and throws if nothing was read. The stop sets differ by caller: class names stop only at
         * ';', '<' and '.', so "java/util/List" is read whole, slashes included.
         */
        String identifier(String stops) {
            int start = at;
            while (!atEnd() && stops.indexOf(text.charAt(at)) < 0) {
                at++;
            }
            if (at == start) {
                throw error("expected a name");
            }
            return text.substring(start, at);
        }

        List<Path> typeParameters() {
            if (!skip('<')) {
                return empty();
            }
            List<Path> parameters = new ArrayList<>();
            // This is a do-while, so '<' must be followed by at least one parameter: "<>" fails in
            // identifier with "expected a name".
            do {
                String name = identifier(":;<>./[");
                expect(':');
                // A second ':' straight after the first means there is no class bound, e.g.
                // "T::Ljava/lang/Runnable;" gives a null tail and one interface bound.
                ResolvedPathList classBound = peek() == ':' ? null : fieldType(Status.NOT_ARGUMENT);
                List<ResolvedPathList> interfaceBounds = new ArrayList<>();
                while (skip(':')) {
                    interfaceBounds.add(fieldType(Status.NOT_ARGUMENT));
                }
                parameters.add(new Path(name, classBound, interfaceBounds));
            } while (!skip('>'));
            return parameters;
        }

        Item typeSignature() {
            char c = peek();
            // Only the one-letter primitive descriptors count here; 'V' is not among them, because
            // void is accepted only as a method's return type.
            if ("ZBCSIJFD".indexOf(c) >= 0) {
                at++;
                return new ValueBuilder(factory.createTag(String.valueOf(c)));
            }
            return fieldType(Status.NOT_ARGUMENT);
        }

        ResolvedPathList fieldType(Status wildcard) {
            switch (peek()) {
                case 'L':
                    return classType(wildcard);
                case '[':
                    at++;
                    // The element is read with typeSignature, so primitive elements are allowed
                    // and "[[" nests arrays through recursion; the wildcard belongs to the outer
                    // array, not to its element.
                    return new FrameInstance(typeSignature(), wildcard);
                case 'T':
                    // The variable's name ends at ';', which must follow, e.g. "TE;" gives
                    // Variable E.
                    at++;
                    String name = identifier(";<>.:/[");
                    expect(';');
                    return new Variable(name, wildcard);
                default:
                    throw error("expected a reference type");
            }
        }

        ResolverState classType(Status wildcard) {
            expect('L');
            ResolverState type = null;
            String name = identifier(";<.");
            while (true) {
                List<ResolvedPathList> arguments = typeArguments();
                // Each '.' starts an inner segment: the name grows by '$' and the segment's name,
                // and the type built so far becomes its enclosing type. E.g.
                // "Lp/Outer<TT;>.Inner;" gives p/Outer with argument T, then p/Outer$Inner with
                // p/Outer as its enclosing type.
                type = new ResolverState(factory.createClassTag(name), arguments, Status.NOT_ARGUMENT, type);
                if (skip(';')) {
                    // The wildcard is applied only to the last, innermost segment; the enclosing
                    // segments keep NOT_ARGUMENT.
                    return wildcard == Status.NOT_ARGUMENT ? type : type.resolve(wildcard);
                }
                expect('.');
                name = name + "$" + identifier(";<.");
            }
        }

        List<ResolvedPathList> typeArguments() {
            if (!skip('<')) {
                return empty();
            }
            List<ResolvedPathList> arguments = new ArrayList<>();
            do {
                // '*' becomes the shared NoneResult.INSTANCE.
                if (skip('*')) {
                    arguments.add(NoneResult.INSTANCE);
                } else {
                    // A leading '+' or '-' chooses EXTENDS or SUPER, and no sign gives NONE; e.g.
                    // "Ljava/util/Map<*+TV;>;" gives a '*' argument and then V with EXTENDS.
                    Status wildcard = skip('+') ? Status.EXTENDS : skip('-') ? Status.SUPER : Status.NONE;
                    arguments.add(fieldType(wildcard));
                }
            } while (!skip('>'));
            return arguments;
        }
    }
}
