/*
 * Interns every name, type, method type, method and field in concurrent maps, so each distinct
 * descriptor yields exactly one object and later code compares items with ==. Each create method
 * first tries a plain get and only on a miss calls computeIfAbsent, which builds the new item.
 * Types are built from interned names, and members from interned holder, type and name, which lets
 * the member keys compare their parts by identity. The public fields, made at construction in
 * declaration order, preload well-known items, and several groups start empty for a run to fill.
 */
package analysis.resolve;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The item factory. It makes names, types, method types, methods and fields, and keeps one
 * object per descriptor, so that every item compares by identity. It also holds the well-known
 * items, under the names that the files read them by.
 */
public class Descriptor {

    /**
     * Text to name: the base table, since every type descriptor is first interned here as a name.
     */
    private final ConcurrentHashMap<String, ColumnRef> strings = new ConcurrentHashMap<>();
    /**
     * Keyed by the interned descriptor name, relying on ColumnRef's identity equality.
     */
    private final ConcurrentHashMap<ColumnRef, Tag> tags = new ConcurrentHashMap<>();
    /**
     * Keyed by return type and parameter array; NamespaceKey decides when two keys match.
     */
    private final ConcurrentHashMap<NamespaceKey, Namespace> namespaces = new ConcurrentHashMap<>();
    /**
     * Methods and fields live in separate tables with the same key shape of holder, type and name.
     */
    private final ConcurrentHashMap<MemberKey, Key> methods = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<MemberKey, Descriptor2> fields = new ConcurrentHashMap<>();

    /**
     * Field initializers run in declaration order after the maps above are assigned, so these
     * calls can already intern; a map declared below them would still be null here.
     */
    public final ColumnRef constructorName = columnRef("<init>");
    public final ColumnRef classConstructorName = columnRef("<clinit>");
    public final ColumnRef cloneName = columnRef("clone");
    /** The name of the receiver local. */
    public final ColumnRef receiverType = columnRef("this");

    /**
     * Single-letter descriptors; checkTypeDescriptor accepts V and N only with no array brackets,
     * while the other letters may also follow brackets as element types.
     */
    public final Tag voidTag = createTag("V");
    public final Tag booleanTag = createTag("Z");
    public final Tag byteTag = createTag("B");
    public final Tag charTag = createTag("C");
    public final Tag shortTag = createTag("S");
    public final Tag intTag = createTag("I");
    public final Tag longTag = createTag("J");
    public final Tag floatTag = createTag("F");
    public final Tag doubleTag = createTag("D");
    /** The type of the null constant. */
    public final Tag nullTag = createTag("N");
    public final Tag objectTag = createTag("Ljava/lang/Object;");
    public final Tag objectArrayTag = createTag("[Ljava/lang/Object;");
    public final Tag stringTag = createTag("Ljava/lang/String;");
    public final Tag stringArrayTag = createTag("[Ljava/lang/String;");
    public final Tag classTag = createTag("Ljava/lang/Class;");
    /** The guard type of a catch-all handler. */
    public final Tag REFERENCE = createTag("Ljava/lang/Throwable;");
    public final Tag methodHandleTag = createTag("Ljava/lang/invoke/MethodHandle;");
    public final Tag varHandleTag = createTag("Ljava/lang/invoke/VarHandle;");

    // The same items under the names other files use.
    public final Tag intType = intTag, longType = longTag, stringType = stringTag, stringArrayType = stringArrayTag;

    // Method resolution: arrays resolve on the root class except for clone; the two handle
    // classes hold signature-polymorphic methods.
    public final Tag rootTag = objectTag;
    public final ColumnRef unknownColumn = cloneName;
    public final Tag primaryTag = methodHandleTag;
    public final Tag secondaryTag = varHandleTag;
    /** The superclass of every interface. */
    public final Tag nodeKind = objectTag;
    /** The root class, which a generic signature names when it names no other superclass. */
    public final Tag root = objectTag, rootKind = objectTag, empty = objectTag, rootType = objectTag;

    // Signature-polymorphic methods: MethodHandle.invoke/invokeExact and the VarHandle access
    // methods, whose method types return Object, void or boolean and take an Object[].
    public final Tag FIELD_TAG = methodHandleTag;
    public final Tag METHOD_TAG = varHandleTag;
    public final ColumnRef INSTANCE_FIELD = columnRef("invoke");
    public final ColumnRef STATIC_FIELD = columnRef("invokeExact");
    public final Tag GET_KIND = objectTag;
    public final Tag SET_KIND = voidTag;
    public final Tag CAS_KIND = booleanTag;
    public final Tag VAR_OWNER = objectArrayTag;

    // ObjectMethods.bootstrap(MethodHandles.Lookup, String, TypeDescriptor, Class, String,
    // MethodHandle[]) Object, the bootstrap method of record equals, hashCode and toString.
    public final Tag ownerTag = createTag("Ljava/lang/runtime/ObjectMethods;");
    /**
     * ObjectMethods.bootstrap's return and parameter types, each reusing the interned basic where
     * one exists.
     */
    public final Tag returnTag = objectTag;
    public final Tag handleTag = createTag("Ljava/lang/invoke/MethodHandles$Lookup;");
    public final Tag argTag = stringTag;
    public final Tag constTag = createTag("Ljava/lang/invoke/TypeDescriptor;");
    public final Tag flagTag = classTag;
    public final Tag flags = methodHandleTag;

    // android.system.OsConstants and the int type of its mode bits (S_IRUSR, S_IXUSR ...).
    public final Tag owner = createTag("Landroid/system/OsConstants;");
    public final Tag mode = intTag;
    // Verification of class-file code: the type that a reference local is read as and that
    // athrow takes, and the stack type of each member type of array loads (Accessor).
    public final Tag defaultValue = objectTag;
    /**
     * The descriptor matches REFERENCE's, so interning makes this the same object as REFERENCE.
     */
    public final Tag name = createTag("Ljava/lang/Throwable;");
    /**
     * The stack types pushed by array loads; they are the same objects as objectTag, intTag,
     * floatTag, longTag and doubleTag.
     */
    public final Tag singleTag = objectTag, valueTag = intTag, listTag = floatTag, mapTag = longTag, groupTag = doubleTag;

    // Well-known library classes whose constants the library member groups name.
    public final Tag ownerClass = createTag("Landroid/os/Build;");
    public final Tag tag = createTag("Ljava/nio/ByteOrder;");
    /** The annotation that lists the exception types a method throws (ScanState). */
    public final Tag typeKind = createTag("Ldalvik/annotation/Throws;");
    public final Tag unitTag = createTag("Ljava/util/concurrent/TimeUnit;");
    // java.nio.Buffer and its typed subclasses, which override the methods of Buffer that return
    // the buffer (position(int), limit(int), mark(), reset(), clear(), flip(), rewind()) with
    // their own type since Java 9; a call of one is written as the call returning Buffer and a
    // cast (TypeMergeHelper).
    public final Tag bufferTag = createTag("Ljava/nio/Buffer;");
    /**
     * Set.of throws on duplicate elements, so each buffer type may appear once; the set cannot be
     * changed afterwards.
     */
    public final java.util.Set<Tag> bufferTypes = java.util.Set.of(createTag("Ljava/nio/ByteBuffer;"),
            createTag("Ljava/nio/CharBuffer;"), createTag("Ljava/nio/ShortBuffer;"), createTag("Ljava/nio/IntBuffer;"),
            createTag("Ljava/nio/LongBuffer;"), createTag("Ljava/nio/FloatBuffer;"), createTag("Ljava/nio/DoubleBuffer;"));
    /**
     * Every key is held by Buffer and returns Buffer; position and limit take one int and the rest
     * take nothing, so the first entry is position with method type (I) Ljava/nio/Buffer;.
     */
    public final java.util.List<Key> bufferMethods = java.util.List.of(
            createKey(bufferTag, createNamespace(bufferTag, intTag), "position"),
            createKey(bufferTag, createNamespace(bufferTag, intTag), "limit"),
            createKey(bufferTag, createNamespace(bufferTag), "mark"), createKey(bufferTag, createNamespace(bufferTag), "reset"),
            createKey(bufferTag, createNamespace(bufferTag), "clear"), createKey(bufferTag, createNamespace(bufferTag), "flip"),
            createKey(bufferTag, createNamespace(bufferTag), "rewind"));
    /** The methods that constant folding knows (ConstantFolder). */
    public final Kinds kinds = new Kinds(this);
    /** The methods whose calls may be shared whatever the checker says (BatchPlanner). */
    public final java.util.Set<Key> allowedKeys = java.util.concurrent.ConcurrentHashMap.newKeySet();

    // Well-known member groups, under the names their files read.
    // Double: its TYPE field, toString(), toString(double) and isNaN(double) (BoxedTypeSpec,
    // PrimitiveTypeHolder); the Class of TYPE, and the return and parameter types of the methods.
    public final Tag declaringClass = createTag("Ljava/lang/Double;"), declaringType = declaringClass;
    public final Tag typeClass = classTag, nameSpec = classTag, ownerType = classTag;
    public final Tag emptyTypes = stringTag, objectClass = stringTag;
    public final Tag interfaces = booleanTag, returnType = doubleTag;
    // Integer: its TYPE field and toString() (TypeRefs), valueOf(int) (CallHolder), parseInt(String)
    // and parseInt(String, int) (TypePair).
    public final Tag boxedClass = createTag("Ljava/lang/Integer;"), schemaName = boxedClass, tableName = boxedClass, ownerName = boxedClass;
    public final ColumnRef column = columnRef("valueOf"), kind = columnRef("parseInt");
    public final Tag extra = intTag, qualifier = intTag, leftColumn = stringTag, rightColumn = intTag;
    // The superclass a class builder starts from (ResultBuilder).
    public final Tag initialKey = objectTag;
    // Reference.get() (GetMethodRef).
    public final Tag referenceType = createTag("Ljava/lang/ref/Reference;");
    // Index arithmetic (TypeSet): Objects.checkIndex(int, int), Math.floorMod(int, int) and
    // Objects.checkFromToIndex(int, int, int), all returning int.
    public final Tag firstHolder = createTag("Ljava/util/Objects;"), secondHolder = createTag("Ljava/lang/Math;"), thirdHolder = firstHolder;
    /**
     * firstHolder and thirdHolder are one object, and these three are all intTag.
     */
    public final Tag commonReturn = intTag, leadingParam = intTag, trailingParam = intTag;
    public final ColumnRef firstName = columnRef("checkIndex"), secondName = columnRef("floorMod"), thirdName = columnRef("checkFromToIndex");
    // Class and its reflective methods (ReflectionHandles): the types they take and return, and
    // their names.
    public final Tag CLASS = classTag, ANY = classTag, CLASS_LOADER = createTag("Ljava/lang/ClassLoader;"), BOOLEAN = CLASS_LOADER;
    public final Tag PACKAGE = createTag("Ljava/lang/Package;"), THIS = stringTag, INT = booleanTag, SIZE = objectTag;
    public final Tag TYPE_ARGS = createTag("Ljava/lang/reflect/Constructor;"), ITERATOR = TYPE_ARGS;
    public final Tag ARGS = createTag("[Ljava/lang/Class;"), THROWABLE = ARGS;
    public final Tag GET = createTag("Ljava/lang/reflect/Field;"), CONTAINS = createTag("Ljava/lang/reflect/Method;");
    public final ColumnRef STRING = columnRef("isInterface"), OBJECT = columnRef("forName"), COLLECTION = columnRef("newInstance");
    public final ColumnRef BYTE = columnRef("getName"), CHAR = columnRef("getSimpleName"), SHORT = columnRef("getTypeName"), DOUBLE = columnRef("getCanonicalName");
    public final ColumnRef ITERABLE = columnRef("getDeclaredConstructor"), KEY_TYPE = columnRef("getField"), VALUE_TYPE = columnRef("getDeclaredField");
    public final ColumnRef ITEM = columnRef("getMethod"), INDEX = columnRef("getDeclaredMethod");
    // Object.wait() and Object.wait(long) (KeyValuePair): holder, return type, parameter, name.
    public final Tag ROOT = objectTag, PRIMARY = voidTag, SECONDARY = longTag;
    public final ColumnRef DEFAULT = columnRef("wait");
    // The reflective lookups that CallResolver recognizes, by their parameter and return types: on Class,
    // forName(String), getField(String) giving a Field, getMethod(String, Class[]) giving a Method
    // and forName(String, boolean, ClassLoader); the newUpdater(Class, String) of the int and long
    // field updaters and newUpdater(Class, Class, String) of the reference field updater.
    public final Tag CLASS_TAG = classTag, THIS_TAG = stringTag, INT_TAG = createTag("[Ljava/lang/Class;");
    /**
     * Interning makes VOID_TAG the same object as CLASS_LOADER and INT_TAG the same as ARGS,
     * although each is made anew here.
     */
    public final Tag NULL_TAG = booleanTag, VOID_TAG = createTag("Ljava/lang/ClassLoader;");
    /**
     * Likewise PRIVATE_TAG is GET and STATIC_TAG is CONTAINS, by identity.
     */
    public final Tag PRIVATE_TAG = createTag("Ljava/lang/reflect/Field;"), STATIC_TAG = createTag("Ljava/lang/reflect/Method;");
    public final Tag ARRAY_TAG = createTag("Ljava/util/concurrent/atomic/AtomicIntegerFieldUpdater;");
    public final Tag OBJECT_TAG = createTag("Ljava/util/concurrent/atomic/AtomicLongFieldUpdater;");
    public final Tag TYPE_TAG = createTag("Ljava/util/concurrent/atomic/AtomicReferenceFieldUpdater;");

    // ---- names

    public final ColumnRef columnRef(String text) {
        // Null text is rejected at once with a NullPointerException.
        Objects.requireNonNull(text);
        ColumnRef ref = strings.get(text);
        // The plain get keeps the common hit to a read; on a miss computeIfAbsent builds at most
        // one ColumnRef per text even when threads race, and every racer receives that one.
        return ref != null ? ref : strings.computeIfAbsent(text, ColumnRef::new);
    }

    public final ColumnRef name(String text) {
        return columnRef(text);
    }

    /** A string constant, as a name item. */
    public final ColumnRef makeConstant(String text) {
        return columnRef(text);
    }

    /** The name item for the text, or null if none was made. */
    public final ColumnRef lookupString(String text) {
        // Never creates, so it tells whether a text has been seen; a null text throws from the
        // map.
        return strings.get(text);
    }

    // ---- types

    public final Tag createTag(String descriptor) {
        // Interns the text as a name first, so every descriptor used for a type is also among the
        // names.
        return createTag(columnRef(descriptor));
    }

    public final Tag createTag(ColumnRef descriptor) {
        Tag tag = tags.get(descriptor);
        if (tag != null) {
            return tag;
        }
        // Validation runs only on a miss, so an interned type is never checked again, and a
        // rejected text leaves its name interned but no type.
        checkTypeDescriptor(descriptor.text);
        // If another thread made the type between the get and here, computeIfAbsent returns that
        // one.
        return tags.computeIfAbsent(descriptor, Tag::new);
    }

    public final Tag findTag(String descriptor) {
        return createTag(descriptor);
    }

    /** The type for the descriptor, or null if none was made. */
    public final Tag lookupTag(String descriptor) {
        ColumnRef ref = strings.get(descriptor);
        // Null both when the text was never named and when it was named but never made a type;
        // nothing is validated or created.
        return ref == null ? null : tags.get(ref);
    }

    /** The class type of a binary or source name ("java/lang/String" or "java.lang.String"). */
    public final Tag createClassTag(String name) {
        // Dots become slashes, so "java.lang.String" and "java/lang/String" give the same type.
        return createTag("L" + name.replace('.', '/') + ";");
    }

    public final Tag createArrayTag(int dimensions, Tag base) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dimensions; i++) {
            builder.append('[');
        }
        // Zero dimensions give the base itself; for a base whose descriptor is I, 2 dimensions
        // give [[I. The result is checked like any other, so a V base throws.
        return createTag(builder.append(base.toDescriptorString()).toString());
    }

    public final Tag tagOf(int dimensions, Tag base) {
        return createArrayTag(dimensions, base);
    }

    private static void checkTypeDescriptor(String text) {
        int dims = 0;
        while (dims < text.length() && text.charAt(dims) == '[') {
            dims++;
        }
        boolean valid;
        // An empty text, or one made only of brackets, is rejected.
        if (dims == text.length()) {
            valid = false;
        } else if (text.charAt(dims) == 'L') {
            // A class descriptor needs at least one char between L and its one semicolon, which
            // must be last: Lx; passes, while L; and La;b; fail.
            valid = text.length() > dims + 2 && text.endsWith(";") && text.indexOf(';') == text.length() - 1;
        } else {
            // Otherwise exactly one primitive letter must end the text after any brackets; V and N
            // count only alone, so [V and [N are rejected.
            valid = text.length() == dims + 1 && "ZBCSIJFD".indexOf(text.charAt(dims)) >= 0
                    || dims == 0 && text.length() == 1 && "VN".indexOf(text.charAt(0)) >= 0;
        }
        if (!valid) {
            // Thrown before anything is stored for the type, so a failed call adds no type.
            throw new IllegalArgumentException("Not a type descriptor: " + text);
        }
    }

    // ---- method types

    public final Namespace createNamespace(Tag returnType, Tag... parameters) {
        // The parameters are cloned so a caller changing its array later cannot alter a stored
        // key; the return type must not be null.
        NamespaceKey key = new NamespaceKey(Objects.requireNonNull(returnType), parameters.clone());
        Namespace namespace = namespaces.get(key);
        // TagList.of receives the key's own cloned array, so the Namespace is built from the same
        // parameters the key compares by.
        return namespace != null ? namespace
                : namespaces.computeIfAbsent(key, k -> new Namespace(k.returnType, TagList.of(k.parameters)));
    }

    /**
     * These variants only forward and add no caching or checks of their own.
     */
    public final Namespace methodType(Tag returnType, Tag[] parameters) {
        return createNamespace(returnType, parameters);
    }

    public final Namespace methodTypeOf(Tag returnType) {
        return createNamespace(returnType);
    }

    public final Namespace namespaceOf(Tag returnType, Tag... parameters) {
        return createNamespace(returnType, parameters);
    }

    public final Namespace keyOf(Tag returnType, Tag... parameters) {
        return createNamespace(returnType, parameters);
    }

    // ---- methods

    public final Key createKey(Tag holder, Namespace namespace, ColumnRef name) {
        // Every part must be non-null; the key compares its parts by identity, which matches
        // because holder, method type and name are all interned.
        MemberKey key = new MemberKey(Objects.requireNonNull(holder), Objects.requireNonNull(namespace),
                Objects.requireNonNull(name));
        Key method = methods.get(key);
        // The cast holds since this method is the only one filling the method table, always with a
        // Namespace as type.
        return method != null ? method
                : methods.computeIfAbsent(key, k -> new Key(k.holder, (Namespace) k.type, k.name));
    }

    /** The method type that returns the first type and takes the second (PlanBuilder's conversions). */
    public final Namespace pair(Tag returnType, Tag parameter) {
        return createNamespace(returnType, parameter);
    }

    public final Key fetch(Tag holder, Namespace namespace, ColumnRef name) {
        return createKey(holder, namespace, name);
    }

    public final Key resolveWith(Tag holder, Namespace namespace, ColumnRef name) {
        return createKey(holder, namespace, name);
    }

    public final Key createKey(Tag holder, Namespace namespace, String name) {
        return createKey(holder, namespace, columnRef(name));
    }

    public final Key lookup(Tag holder, Namespace namespace, ColumnRef name) {
        return createKey(holder, namespace, name);
    }

    public final Key findMethod(Tag holder, Namespace namespace, String name) {
        return createKey(holder, namespace, columnRef(name));
    }

    // The method lookups of the well-known member groups, in the forms they call.

    public final Key declaredMethod(Tag holder, Namespace namespace, String name) {
        return findMethod(holder, namespace, name);
    }

    public final Key getMethod(Tag holder, Namespace namespace, String name) {
        return findMethod(holder, namespace, name);
    }

    /**
     * The arguments come in a different order from createKey's: here the name comes before the
     * return type.
     */
    public final Key publicMethod(Tag holder, ColumnRef name, Tag returnType, Tag[] parameters) {
        return createKey(holder, returnType, name, parameters);
    }

    public final Key invoke(Tag holder, ColumnRef name, Tag returnType, Tag[] parameters) {
        return createKey(holder, returnType, name, parameters);
    }

    public final Key lookupKey(Tag holder, Tag returnType, ColumnRef name, Tag[] parameters) {
        // Builds the method type from the return and parameter types and then the method, so equal
        // inputs give the same key as createNamespace followed by createKey.
        return createKey(holder, createNamespace(returnType, parameters), name);
    }

    public final Key createKey(Tag holder, Tag returnType, ColumnRef name, Tag[] parameters) {
        return createKey(holder, createNamespace(returnType, parameters), name);
    }

    /** A method from descriptor texts: holder, return type, name and parameter types. */
    public final Key key(ColumnRef holder, ColumnRef returnType, ColumnRef name, ColumnRef[] parameters) {
        // Parameters are made types first, in order, so an invalid descriptor among them throws
        // before the holder or return type is checked.
        Tag[] types = new Tag[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            types[i] = createTag(parameters[i]);
        }
        return createKey(createTag(holder), createNamespace(createTag(returnType), types), name);
    }

    /** Whether the names of the classes made are checked; the factory takes any descriptor. */
    public final boolean defaultKey() {
        return false;
    }

    /** The method type returning the type, with no parameters. */
    public final Namespace toTypes(Tag returnType) {
        return createNamespace(returnType);
    }

    /** The method type of a string conversion of one value: (parameter) String. */
    public final Namespace arrayOf(Tag parameter) {
        return createNamespace(stringTag, parameter);
    }

    /** The method type returning the first type and taking the others. */
    public final Namespace classArray(Tag returnType, Tag... parameters) {
        return createNamespace(returnType, parameters);
    }

    public final Key handleOf(Tag holder, Namespace namespace, String name) {
        return createKey(holder, namespace, columnRef(name));
    }

    // ---- fields

    public final Descriptor2 createField(Tag holder, Tag type, ColumnRef name) {
        // Same scheme as methods with the field type in the type slot, so fields of one holder and
        // name but different types are distinct items.
        MemberKey key = new MemberKey(Objects.requireNonNull(holder), Objects.requireNonNull(type),
                Objects.requireNonNull(name));
        Descriptor2 field = fields.get(key);
        // The cast holds because only this method fills the field table, always with a Tag as
        // type.
        return field != null ? field
                : fields.computeIfAbsent(key, k -> new Descriptor2(k.holder, (Tag) k.type, k.name));
    }

    public final Descriptor2 createField(Tag holder, Tag type, String name) {
        return createField(holder, type, columnRef(name));
    }

    public final Descriptor2 create(Tag holder, Tag type, String name) {
        return createField(holder, type, columnRef(name));
    }

    public final Descriptor2 declareField(Tag holder, Tag type, String name) {
        return createField(holder, type, columnRef(name));
    }

    public final Descriptor2 newDescriptor(Tag holder, Tag type, String name) {
        return createField(holder, type, columnRef(name));
    }

    public final Descriptor2 getStaticField(Tag holder, Tag type, String name) {
        return createField(holder, type, columnRef(name));
    }

    public final Descriptor2 findField(Tag holder, Tag type, String name) {
        return createField(holder, type, columnRef(name));
    }

    // Code synthesis reads the factory as its pool (InstructionFactory).
    public final Tag objectType = objectTag, voidType = voidTag;

    public final Tag typeOf(String descriptor) {
        return createTag(descriptor);
    }

    public final ColumnRef stringOf(String text) {
        return columnRef(text);
    }

    public final Namespace protoOf(Tag returnType, Tag... parameters) {
        return createNamespace(returnType, parameters);
    }

    public final Key methodRef(Tag holder, Namespace proto, ColumnRef name) {
        return createKey(holder, proto, name);
    }

    /**
     * A field of the holder with the type, named as the name, or else as the name with the first
     * free suffix $1, $2 ...: the first that the test accepts (Importer).
     */
    public final Descriptor2 resolveKey(Tag holder, Tag type, String name, java.util.function.Predicate<Descriptor2> isFree) {
        Descriptor2 field = createField(holder, type, name);
        // Tries name, then name$1, name$2 and so on, interning each candidate even when rejected;
        // if name and name$1 are taken, name$2 is returned. The loop stops only when the test
        // accepts.
        for (int i = 1; !isFree.test(field); i++) {
            field = createField(holder, type, name + "$" + i);
        }
        return field;
    }

    /**
     * The return type is matched by identity and the parameters element by element through
     * Arrays.equals and Arrays.hashCode, so the Tags' own equals and hashCode decide that part.
     */
    private static final class NamespaceKey {
        final Tag returnType;
        final Tag[] parameters;

        NamespaceKey(Tag returnType, Tag[] parameters) {
            this.returnType = returnType;
            this.parameters = parameters;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof NamespaceKey && returnType == ((NamespaceKey) other).returnType
                    && Arrays.equals(parameters, ((NamespaceKey) other).parameters);
        }

        @Override
        public int hashCode() {
            return 31 * System.identityHashCode(returnType) + Arrays.hashCode(parameters);
        }
    }

    /** Holder, then the method type or field type, then the name. */
    private static final class MemberKey {
        final Tag holder;
        final Object type;
        final ColumnRef name;

        MemberKey(Tag holder, Object type, ColumnRef name) {
            this.holder = holder;
            this.type = type;
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            // All three parts compare by identity, so keys match only for the very same interned
            // objects; hashCode mixes their identity hashes to agree with this.
            return other instanceof MemberKey && holder == ((MemberKey) other).holder
                    && type == ((MemberKey) other).type && name == ((MemberKey) other).name;
        }

        @Override
        public int hashCode() {
            return (31 * System.identityHashCode(holder) + System.identityHashCode(type)) * 31
                    + System.identityHashCode(name);
        }
    }


    /** The keys that classes are known by (VisibilityChecker). */
    public final Registry registry = new Registry();

    public static final class Registry {
        public final KeyResolver resolver = new KeyResolver();
    }

    public static final class KeyResolver {
        /** A class by its static initializer. */
        public Key resolve(Tag type, Descriptor factory) {
            // A class stands for the key of its static initializer, holder with method type ()V
            // and name <clinit>, so asking twice for one class gives the same key.
            return factory.createKey(type, factory.createNamespace(factory.voidTag), factory.classConstructorName);
        }
    }

    // The factory as SwapChecker reads it: the kind a member lookup gives for a key, the names of
    // the types whose calls count as wrappers, and whether that check is on.
    public final Types types = new Types();
    /**
     * Starts empty and toCanonicalSet hands out this very set, so callers add to it directly;
     * active starts false.
     */
    public final java.util.Set<String> canonicalNames = new java.util.HashSet<>();
    public boolean active;

    public final java.util.Set<String> toCanonicalSet() {
        return canonicalNames;
    }

    public final boolean isActive() {
        return active;
    }

    public static final class Types {
        /**
         * Null until a caller sets it.
         */
        public Tag key;
    }

    /** The two fields whose links rules keep though the edge roles do not know them (RuleResolver). */
    public final Settings settings = new Settings();

    // The items CodeSequenceFilter looks for: the state class and the type of its flag field, the
    // field a goto event writes and the kind of method it is in, and the method a call must name;
    // none until a run names them.
    public Tag STATE_TAG;
    public final Constants constants = new Constants();
    public final MethodRefs methodRefs = new MethodRefs();

    /**
     * Returns the entry's key as it is, with no interning or check.
     */
    public final Key keyFor(app.collect.TypeModel.TypeEntry entry) {
        return entry.key;
    }

    public static final class Constants {
        public final GotoRef gotoRef = new GotoRef();
    }

    public static final class GotoRef {
        public Descriptor2 output;
        public Tag kind;
    }

    public static final class MethodRefs {
        public Key invokeTarget;
    }

    /** Where the propagation of callbacks takes each class's callback from (Propagator). */
    public app.collect.CallbackSource source;

    public final app.collect.CallbackSource getSource() {
        return source;
    }

    /** The type of whose values' classes nothing is known (ValueCache). */
    public final Tag cachedType = objectTag;

    // The platform classes whose methods the analysis of handles knows, and those methods; none
    // until a run names them (HandleFlowAnalyzer).
    public Tag kindType, aliasType, pairType, lookupType, primaryWrapperType, secondaryWrapperType, bridgeType;
    /**
     * Each group is its own Keys object.
     */
    public final Keys alias = new Keys(), lookup = new Keys(), primaryWrapper = new Keys(), secondaryWrapper = new Keys();
    public final PairKeys pair = new PairKeys();
    public final BridgeKeys bridge = new BridgeKeys();

    public static final class Keys {
        /**
         * All three start null until a run sets them.
         */
        public Key directKey, findKey, unwrapKey;
    }

    // What the rewriting of service loads refers to (MethodEmitter): the load it rewrites, and what
    // the method it synthesizes calls and throws.
    public final Tag iterableType = createTag("Ljava/util/Iterator;");
    public final Tag collectionOwner = createTag("Ljava/util/List;");
    public final Tag ldcValue = createTag("Ljava/util/ServiceConfigurationError;");
    /**
     * One ServiceLoads serves under three names. It is built during field initialization, so it
     * may use only fields declared above it, such as iterableType, collectionOwner, classTag,
     * CLASS_LOADER and REFERENCE.
     */
    public final ServiceLoads helperOwner = new ServiceLoads(this), fieldOwner = helperOwner, opTypes = helperOwner;

    public static final class ServiceLoads {
        /** ServiceLoader.load(Class, ClassLoader) and the iterator() of its result. */
        public final Key FIELD, METHOD;
        /** Arrays.asList(Object[]). */
        public final Key owner;
        /** Throwable.getMessage(). */
        public final Key fieldName;

        ServiceLoads(Descriptor factory) {
            Tag loader = factory.createTag("Ljava/util/ServiceLoader;");
            FIELD = factory.methodRef(loader, factory.createNamespace(loader, factory.classTag, factory.CLASS_LOADER),
                    factory.columnRef("load"));
            METHOD = factory.methodRef(loader, factory.createNamespace(factory.iterableType), factory.columnRef("iterator"));
            owner = factory.methodRef(factory.createTag("Ljava/util/Arrays;"),
                    factory.createNamespace(factory.collectionOwner, factory.objectArrayTag), factory.columnRef("asList"));
            // getMessage is keyed on Throwable through REFERENCE, with method type ()
            // Ljava/lang/String;.
            fieldName = factory.methodRef(factory.REFERENCE, factory.createNamespace(factory.stringTag),
                    factory.columnRef("getMessage"));
        }
    }
}
