package app.collect;

import java.util.Map;

/**
 * An annotation in Kotlin metadata: the binary name of its class and its arguments by name.
 */
public final class AnnotationModel {
    public final String typeName;
    public final Map<String, Object> values;

    public AnnotationModel(String typeName, Map<String, Object> values) {
        this.typeName = typeName;
        this.values = values;
    }

    public String getTypeName() {
        return typeName;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
