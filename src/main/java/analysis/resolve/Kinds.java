package analysis.resolve;

/** The methods that constant folding knows: Class.forName with the name alone, and with the initialize flag and loader. */
public final class Kinds {
    public final Key publicKey;
    public final Key finalKey;

    public Kinds(Descriptor types) {
        Tag loader = types.createTag("Ljava/lang/ClassLoader;");
        publicKey = types.createKey(types.classTag, types.createNamespace(types.classTag, types.stringTag), "forName");
        finalKey = types.createKey(types.classTag,
                types.createNamespace(types.classTag, types.stringTag, types.booleanTag, loader), "forName");
    }
}
