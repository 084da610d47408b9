/*
 * Represents a type by its descriptor text and derives everything else from that text. Kind tests
 * look at the first character, array handling counts the leading '[' characters, and names are
 * built by decoding the descriptor. The constructor is package-private, and derived types such as
 * the base, component and array type are requested from a Descriptor factory. matches compares by
 * identity, while compareTo orders tags by their descriptors.
 */
package analysis.resolve;

import java.util.function.Function;

/**
 * A type reference, made by the factory from its descriptor ("I", "Ljava/lang/String;", "[J");
 * one object per descriptor, so types compare by identity.
 */
public final class Tag extends WrapperBase implements Comparable<Tag> {
    /** The empty type array. */
    public static final Tag[] data = new Tag[0];
    /**
     * Another name for data; both refer to the same empty array.
     */
    public static final Tag[] NO_ARGS = data;

    public final ColumnRef descriptor;
    public final ColumnRef name;
    /** The descriptor, as the constant it is compared with (CachingEvaluator). */
    public final ColumnRef column;

    /**
     * descriptor, name and column all hold the same reference.
     */
    Tag(ColumnRef descriptor) {
        this.descriptor = descriptor;
        this.name = descriptor;
        this.column = descriptor;
    }

    @Override
    public <T> T dispatch(Function<? super Tag, ? extends T> onType,
            Function<? super Descriptor2, ? extends T> onField, Function<? super Key, ? extends T> onMethod) {
        // Always takes the type branch; the field and method functions are never called.
        return onType.apply(this);
    }

    @Override
    public Tag getOwner() {
        // A type is its own owner.
        return this;
    }

    @Override
    public boolean isType() {
        return true;
    }

    /** The type as the program has it now, through its lens (BindingContext). */
    public Tag resolve(ClassContext<?> context) {
        // Asks the context's transformer on every call; nothing is cached here.
        return context.getTransformer().updateKey(this);
    }

    /** The kind of value a register of the type holds. */
    public app.collect.Specs resultType() {
        return app.collect.Specs.of(this);
    }

    /** The type as a scan of the types a class names compares it (ScanState). */
    public final Tag target = this;

    public boolean matches(Tag other) {
        // An identity check, which relies on there being one tag per descriptor.
        return this == other;
    }

    public String toDescriptorString() {
        return descriptor.text;
    }

    public String asString() {
        return descriptor.text;
    }

    private char first() {
        // Most kind tests below read only this first character, so array and class types are told
        // apart by '[' or 'L' alone.
        return descriptor.text.charAt(0);
    }

    public boolean isVoidType() {
        return first() == 'V';
    }

    public boolean isVoid() {
        return isVoidType();
    }

    /** The type of the null constant. */
    public boolean isNullType() {
        return first() == 'N';
    }

    public boolean isPrimitiveType() {
        // For example, "I" is primitive, while "V" and "N" are not, and neither is "[I", whose
        // length is two.
        return descriptor.text.length() == 1 && "ZBCSIJFD".indexOf(first()) >= 0;
    }

    public boolean isIntegral() {
        // The primitive set minus float and double: "J" counts and "F" does not, and boolean and
        // char count too.
        return descriptor.text.length() == 1 && "ZBCSIJ".indexOf(first()) >= 0;
    }

    /** A long or double, which takes two slots. */
    public boolean isWide() {
        // Only the first character is read, so "[J" starts with '[' and is not wide.
        return first() == 'J' || first() == 'D';
    }

    /** A primitive type, as a generic signature names it by itself. */
    public boolean isValid() {
        return isPrimitiveType();
    }

    public String getError() {
        // The message is built with toString, so it shows the raw descriptor.
        return "Not a primitive type: " + this;
    }

    /** The void type, which no value has. */
    public boolean isAbstract() {
        return isVoidType();
    }

    public boolean isArrayType() {
        return first() == '[';
    }

    /** Array types resolve their methods on the root class. */
    public boolean isRoot() {
        return isArrayType();
    }

    public boolean isClassType() {
        return first() == 'L';
    }

    public boolean isObject() {
        // True for class and array types; primitives, void and the null type give false.
        return isClassType() || isArrayType();
    }

    public int getArrayDimensions() {
        int dims = 0;
        // Counts the leading '[' characters: "[[J" gives 2, and "I" gives 0.
        while (descriptor.text.charAt(dims) == '[') {
            dims++;
        }
        return dims;
    }

    /** The element type with every array dimension removed; the type itself if not an array. */
    public Tag getBaseType(Descriptor factory) {
        int dims = getArrayDimensions();
        // For example, "[[Ljava/lang/String;" drops two characters and asks the factory for
        // "Ljava/lang/String;".
        return dims == 0 ? this : factory.createTag(descriptor.text.substring(dims));
    }

    public Tag scopeTo(Descriptor factory) {
        return getBaseType(factory);
    }

    public Tag target(Descriptor factory) {
        return getBaseType(factory);
    }

    /** This type with its base type replaced, keeping the array dimensions. */
    public Tag withBaseType(Descriptor factory, Tag base) {
        int dims = getArrayDimensions();
        // For example, "[[I" with base "J" gives "[[J"; a non-array type returns base itself.
        return dims == 0 ? base : factory.createTag(descriptor.text.substring(0, dims) + base.descriptor.text);
    }

    /** The element type of an array type, one dimension removed. */
    public Tag getComponentType(Descriptor factory) {
        if (!isArrayType()) {
            throw new IllegalStateException("Not an array type: " + this);
        }
        // Drops one '[': "[[I" gives "[I".
        return factory.createTag(descriptor.text.substring(1));
    }

    public Tag toArrayType(Descriptor factory) {
        // Adds one dimension: "I" gives "[I".
        return factory.createTag("[" + descriptor.text);
    }

    /** The binary name of a class type ("java/lang/String"). */
    public String getInternalName() {
        if (!isClassType()) {
            throw new IllegalStateException("Not a class type: " + this);
        }
        // Strips the leading 'L' and the trailing ';'.
        return descriptor.text.substring(1, descriptor.text.length() - 1);
    }

    /** The name of the package of a class type in binary form, "" for the default package. */
    public String getPackageName() {
        String name = getInternalName();
        int slash = name.lastIndexOf('/');
        // For example, "Ljava/lang/String;" gives "java/lang", and "LFoo;" has no slash, so it
        // gives "".
        return slash < 0 ? "" : name.substring(0, slash);
    }

    /** The type as written in Java source: "int", "java.lang.String", "long[][]". */
    public String getName() {
        String text = descriptor.text;
        int dims = getArrayDimensions();
        String base;
        // The switch reads the character after the array prefix, so for "[[J" it sees 'J', builds
        // "long", and then appends two "[]".
        switch (text.charAt(dims)) {
            case 'V': base = "void"; break;
            case 'Z': base = "boolean"; break;
            case 'B': base = "byte"; break;
            case 'C': base = "char"; break;
            case 'S': base = "short"; break;
            case 'I': base = "int"; break;
            case 'J': base = "long"; break;
            case 'F': base = "float"; break;
            case 'D': base = "double"; break;
            case 'N': base = "null"; break;
            // The class name lies between the 'L' at index dims and the final ';', with each '/'
            // turned into '.'.
            case 'L': base = text.substring(dims + 1, text.length() - 1).replace('/', '.'); break;
            // A character outside these cases throws instead of producing a name.
            default: throw new IllegalStateException("Bad type descriptor: " + text);
        }
        StringBuilder builder = new StringBuilder(base);
        for (int i = 0; i < dims; i++) {
            builder.append("[]");
        }
        return builder.toString();
    }

    public String name() {
        return getName();
    }

    public String describe() {
        return getName();
    }

    /** The source name without its package ("String", "Map$Entry", "int[]"). */
    public String getDisplayName() {
        String name = getName();
        // Cuts after the last '.', so a name without one, such as "int[]", is returned whole, and
        // "java.util.Map$Entry" gives "Map$Entry".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Override
    public int compareTo(Tag other) {
        // The order follows ColumnRef's compareTo on the descriptors, not the source names.
        return descriptor.compareTo(other.descriptor);
    }

    @Override
    public String toString() {
        return descriptor.text;
    }

    /** The kind of the type, ranked primitive, class, array. */
    public Category category() {
        // Array and class are tested first; everything else, including void and the null type,
        // falls to PRIMITIVE.
        return isArrayType() ? Category.ARRAY : isClassType() ? Category.CLASS : Category.PRIMITIVE;
    }

    public enum Category {
        /**
         * The ranks run 0, 1, 2 in the order the constants are declared, so kinds can be compared
         * numerically.
         */
        PRIMITIVE(0), CLASS(1), ARRAY(2);

        public final int rank;

        Category(int rank) {
            this.rank = rank;
        }
    }

    /** Holds no reference: a primitive type, such as a class type that a rewriting turned into one (PointsToGraph). */
    public boolean isEmpty() {
        // The same test as isPrimitiveType, so void and the null type give false here.
        return isPrimitiveType();
    }

    /** A primitive type, as a rewriting that replaces a class type gives it. */
    public boolean isResolved() {
        return isPrimitiveType();
    }

    /** The type's name, as the checks of type names read it. */
    public String getValue() {
        return getName();
    }

    /** True when code of the method may name this class: a public class, one of its package, or one the program does not define. */
    public boolean isAccessibleFrom(Context2 method, ClassContext<?> program) {
        Frame frame = program.lookup(this);
        // The check passes in three cases: the program has no definition for the type, the
        // definition is public, or the two packages match. getPackageName is reached only when a
        // definition exists and is not public, and it throws for a type that is not a class type.
        return frame == null || frame.flags.isPublic() || getPackageName().equals(method.tag().getPackageName());
    }


    /** The boolean type. */
    public boolean isFlag() {
        // Compares the descriptor text rather than identity; true only for "Z".
        return "Z".equals(toDescriptorString());
    }

    /** The source node that declares the type, NONE until a run records it (ValueCache). */
    public app.collect.SourceNode declaration = app.collect.SourceNode.NONE;

    /**
     * Returns the field as it stands, which is NONE unless something has set it.
     */
    public app.collect.SourceNode getDeclaration() {
        return declaration;
    }
}
