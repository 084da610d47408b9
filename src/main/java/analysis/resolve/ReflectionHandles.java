/*
 * Asks a Descriptor for method keys in the constructor, keeping some as public fields and others
 * only as locals. getMethod keys are built from CLASS, a class array and a method name, while
 * invoke keys take ANY, two tags and an argument tag array. contains consults strictMethods only.
 */
package analysis.resolve;

import app.collect.ElementSet;

/**
 * Builds the method handles once from a Descriptor and groups eight of them into a strict
 * set and a lenient set.
 */
public final class ReflectionHandles {
    /**
     * These eight keys are exposed as fields but are placed in neither set.
     */
    public final Key getClassLoader;
    public final Key getPackage;
    public final Key forName;
    public final Key newInstance;
    public final Key getDeclaredMethod;
    public final Key getConstructor;
    public final Key values;
    public final Key size;

    public final Key isInstance, equals, toString, getName;

    /**
     * Both sets are public and filled once in the constructor, so they hold only the keys created
     * there.
     */
    public final ElementSet lenientMethods;
    public final ElementSet strictMethods;


    /**
     * The int argument is ignored; this overload builds the same handles as the one-argument
     * constructor.
     */
    public ReflectionHandles(Descriptor context, int unused) {
        this(context);
    }

    public ReflectionHandles(Descriptor context) {
        this.getClassLoader = context.getMethod(
            context.CLASS,
            context.classArray(context.CLASS_LOADER),
            "getClassLoader"
        );

        this.getPackage = context.getMethod(
            context.CLASS,
            context.classArray(context.PACKAGE),
            "getPackage"
        );

        // A field's name does not decide what its key matches: each key is whatever
        // Descriptor.invoke returns for the tags given, so read the tag arguments before changing
        // one.
        this.forName = context.invoke(
            context.ANY,
            context.STRING,
            context.INT,
            Tag.NO_ARGS
        );

        this.newInstance = context.invoke(
            context.ANY,
            context.OBJECT,
            context.ANY,
            new Tag[]{context.THIS}
        );

        this.getDeclaredMethod = context.invoke(
            context.ANY,
            context.OBJECT,
            context.ANY,
            new Tag[]{context.THIS, context.INT, context.BOOLEAN}
        );


        this.isInstance = context.invoke(
            context.ANY,
            context.BYTE,
            context.THIS,
            Tag.NO_ARGS
        );

        this.equals = context.invoke(
            context.ANY,
            context.CHAR,
            context.THIS,
            Tag.NO_ARGS
        );

        this.toString = context.invoke(
            context.ANY,
            context.SHORT,
            context.THIS,
            Tag.NO_ARGS
        );

        this.getName = context.invoke(
            context.ANY,
            context.DOUBLE,
            context.THIS,
            Tag.NO_ARGS
        );

        this.getConstructor = context.getMethod(
            context.CLASS,
            context.classArray(context.TYPE_ARGS, context.ARGS),
            "getConstructor"
        );

        this.values = context.invoke(
            context.ANY,
            context.ITERABLE,
            context.ITERATOR,
            new Tag[]{context.THROWABLE}
        );

        // getValue, entries, valueOf and declaredFields are locals, reachable afterwards only
        // through strictMethods and contains.
        Key getValue = context.invoke(
            context.ANY,
            context.KEY_TYPE,
            context.GET,
            new Tag[]{context.THIS}
        );

        Key entries = context.invoke(
            context.ANY,
            context.VALUE_TYPE,
            context.GET,
            new Tag[]{context.THIS}
        );

        Key valueOf = context.invoke(
            context.ANY,
            context.ITEM,
            context.CONTAINS,
            new Tag[]{context.THIS, context.THROWABLE}
        );


        Key declaredFields = context.invoke(
            context.ANY,
            context.INDEX,
            context.CONTAINS,
            new Tag[]{context.THIS, context.THROWABLE}
        );

        this.size = context.invoke(
            context.ANY,
            context.COLLECTION,
            context.SIZE,
            Tag.NO_ARGS
        );


        this.strictMethods = ElementSet.of(
            getValue,
            entries,
            valueOf,
            declaredFields
        );

        // The four lenient keys are the ones also kept as fields, so callers can still reach them
        // one at a time.
        this.lenientMethods = ElementSet.of(
            this.isInstance,
            this.equals,
            this.toString,
            this.getName
        );
    }

    /**
     * A key found only in lenientMethods gives false here; callers that need that set must query
     * lenientMethods directly.
     */
    public final boolean contains(Key face) {
        return this.strictMethods.contains(face);
    }
}
