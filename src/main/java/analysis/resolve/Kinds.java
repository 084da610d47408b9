/*
 * Builds, from the descriptor factory, the method keys that other analyses compare calls against,
 * so that a call is recognized by its key. The constructor fills the final keys. binary, unary and
 * the handle keys are plain public fields that stay null until something assigns them.
 */
package analysis.resolve;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The methods that constant folding knows: Class.forName with the name alone, and with the initialize flag and loader. */
public final class Kinds {
    public final Key publicKey;
    public final Key finalKey;

    public Kinds(Descriptor types) {
        // The ClassLoader tag is needed only as the last parameter of the longer forName.
        Tag loader = types.createTag("Ljava/lang/ClassLoader;");
        // A key is made from its holder, its method type and its name. This one is
        // Class.forName(String), which returns Class.
        publicKey = types.createKey(types.classTag, types.createNamespace(types.classTag, types.stringTag), "forName");
        // createNamespace takes the return type first, so this overload returns Class and takes
        // String, boolean and ClassLoader as its three parameters.
        finalKey = types.createKey(types.classTag,
                types.createNamespace(types.classTag, types.stringTag, types.booleanTag, loader), "forName");
        // One method type, returning String and taking no parameters, serves all four name
        // getters.
        Namespace named = types.createNamespace(types.stringTag);
        functionKeys = new HashSet<>(Arrays.asList(types.createKey(types.classTag, named, "getName"),
                types.createKey(types.classTag, named, "getSimpleName"), types.createKey(types.classTag, named, "getTypeName"),
                types.createKey(types.classTag, named, "getCanonicalName")));
        // The holder is String, the return type boolean, and the single parameter Object.
        arrayGetKey = types.createKey(types.stringTag, types.createNamespace(types.booleanTag, types.objectTag), "equals");
    }

    // The methods that name a class by its name, and String.equals, which compares a class's name
    // with a constant (CallResolver).
    /** Class.getName(), getSimpleName(), getTypeName() and getCanonicalName(). */
    public final Set<Key> functionKeys;
    /** String.equals(Object). */
    public final Key arrayGetKey;

    /** The keys of the collected statements of two parts and of one (SwapChecker). */
    public Key binary, unary;
    // The methods of the kinds class that the analysis of handles knows, and its fields; none until
    // a run names them (HandleFlowAnalyzer).
    public Key castKey, castAltKey, safeKey, chainKey, chainAltKey, readKey, queryKey, sameReceiverKey;
    public Descriptor2 chainDescriptor, root;
}
