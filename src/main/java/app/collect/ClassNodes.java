/*
 * Builds writers for local delegated properties. create fills a FieldOptionsBuilder with the
 * flags, name index and accessor flags, and it returns a ChainedResolver. That resolver asks the
 * loaded extensions for writers of extension data into the same builder. When flush is called, it
 * builds the message and hands it to the consumer.
 */
package app.collect;

import java.util.function.Consumer;

/**
 * Writers of local delegated properties: the property's flags, name, accessor flags and JVM
 * extension data go into a property message, which is handed on when the visit ends.
 */
public final class ClassNodes {
    private ClassNodes() {}

    public static ChainedResolver create(int flags, int getterFlags, int setterFlags, Consumer<FieldOptions> output, SerializerContext c, String name) {
        FieldOptionsBuilder property = new FieldOptionsBuilder();
        property.setMinVersion(flags);
        // The name is stored as its index from the serializer context, not as text.
        property.setStartOffset(c.getIndex(name));
        // The getter and setter flags go into the sort-order and deprecated slots of the builder.
        property.setSortOrder(getterFlags);
        property.setDeprecated(setterFlags);
        return new ChainedResolver(0) {
            @Override
            public Visitable findTypeRef(Context3 type) {
                // Extensions are loaded on every call, and the first one that returns a non-null
                // writer wins. When no extension handles the type, the result is null.
                for (MetadataExtension extension : Extensions.load()) {
                    TreeVisitor writer = ((MetadataSerializerExtension) extension).createLambdaExtension(type, property, c);
                    if (writer != null) {
                        return writer;
                    }
                }
                return null;
            }

            @Override
            public void flush() {
                // Everything set on the builder before flush, including what the extension writers
                // added, goes into the built message.
                output.accept(property.build());
            }
        };
    }
}
