/*
 * An immutable pair of a class's binary name and its named argument values, made by
 * AnnotationSerializer.serialize; the map is stored exactly as it is passed in.
 */
package app.collect;

import java.util.Map;

/**
 * An annotation in Kotlin metadata: the binary name of its class and its arguments by name.
 */
public final class AnnotationModel {
    public final String typeName;
    public final Map<String, ConstantValue> values;

    public AnnotationModel(String typeName, Map<String, ConstantValue> values) {
        this.typeName = typeName;
        this.values = values;
    }

    public String getTypeName() {
        return typeName;
    }

    public Map<String, ConstantValue> getValues() {
        return values;
    }
}
