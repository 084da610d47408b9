package analysis.resolve;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Well-known methods of the library that the analyses recognize by their keys: Class.forName with
 * one and with three parameters (a class named by a constant string), the methods that give a
 * class's name, and String.equals (a class's name compared with a constant string).
 */
public final class Kinds {
    /** Class.forName(String). */
    public final Key publicKey;
    /** Class.forName(String, boolean, ClassLoader). */
    public final Key finalKey;
    /** Class.getName(), getSimpleName(), getTypeName() and getCanonicalName(). */
    public final Set<Key> functionKeys;
    /** String.equals(Object). */
    public final Key arrayGetKey;

    public Kinds(Descriptor factory) {
        Namespace named = factory.createNamespace(factory.stringTag);
        publicKey = factory.createKey(factory.classTag, factory.createNamespace(factory.classTag, factory.stringTag), "forName");
        finalKey = factory.createKey(factory.classTag, factory.createNamespace(factory.classTag, factory.stringTag,
                factory.booleanTag, factory.createTag("Ljava/lang/ClassLoader;")), "forName");
        functionKeys = new HashSet<>(Arrays.asList(factory.createKey(factory.classTag, named, "getName"),
                factory.createKey(factory.classTag, named, "getSimpleName"),
                factory.createKey(factory.classTag, named, "getTypeName"),
                factory.createKey(factory.classTag, named, "getCanonicalName")));
        arrayGetKey = factory.createKey(factory.stringTag, factory.createNamespace(factory.booleanTag, factory.objectTag), "equals");
    }
}
