/*
 * Shares one writing context among the writers of one class's or package's metadata messages. It
 * adds the context's extensions and a growing table of version requirements to the serializer
 * context. Each addRequirement rebuilds the table from every requirement so far and stores it in
 * the holder, so the holder always reflects all requirements added. applySingleExtension picks,
 * from the loaded extensions, the one extension that makes a writer.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * What the writers of the metadata messages of one class or package share: the string table, the
 * extensions of the writing context, and the table of version requirements that the messages
 * refer to by index.
 */
public final class ExtensionSet extends ExtensionBlock {
    public final List contextExtensions;
    /**
     * Kept in the order they were added, so an index returned by addRequirement stays valid.
     */
    private final List<MessageOptions> requirements = new ArrayList<>();
    private final Holder<MessageOptionsTable> table = new Holder<>();

    public ExtensionSet(ParentContext parent, List contextExtensions) {
        super(parent);
        this.contextExtensions = contextExtensions;
    }

    /** The table of version requirements written so far; empty (null) until one is written. */
    public Holder<MessageOptionsTable> getHolder() {
        return table;
    }

    /** Adds the requirement to the table; returns its index there. */
    public int addRequirement(MessageOptions requirement) {
        requirements.add(requirement);
        // The whole table is rebuilt from every requirement on each call rather than extended.
        MessageOptionsTableBuilder builder = MessageOptionsTableBuilder.newBuilder();
        requirements.forEach(builder::addItem);
        table.set(builder.build());
        // The first requirement gets index 0, the second 1, and so on.
        return requirements.size() - 1;
    }

    /**
     * Asks every loaded extension for the writer that the function makes of it: the one that
     * answers, or null; two that answer are an error.
     */
    public static <T> T applySingleExtension(Context3 type, Function<MetadataExtension, T> function) {
        T result = null;
        // Every extension is asked, even after one has answered, so that a second answer is
        // caught.
        for (MetadataExtension extension : Extensions.load()) {
            T answer = function.apply(extension);
            if (answer != null) {
                // A second non-null answer fails the whole lookup; when no extension answers, the
                // result stays null.
                if (result != null) {
                    throw new IllegalStateException("Multiple extensions handle the same extension type: " + type);
                }
                result = answer;
            }
        }
        return result;
    }
}
