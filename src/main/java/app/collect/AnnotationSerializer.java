package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntFunction;

/**
 * Reads an annotation message into the model: its class name and its arguments by name, each
 * argument's value left as its message.
 */
public final class AnnotationSerializer {
    private AnnotationSerializer() {}

    public static AnnotationModel serialize(MessageNode annotation, IntFunction<String> names) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Object item : annotation.getElementsList()) {
            ParsedMessage argument = (ParsedMessage) item;
            values.put(names.apply(argument.getValue()), argument.getPayload());
        }
        return new AnnotationModel(names.apply(annotation.getIntValue()), values);
    }

    /** Writes an annotation of the model as a message; argument values that are messages are kept. */
    public static MessageNode write(AnnotationModel annotation, SerializerContext c) {
        AnnotationBuilder builder = MessageNode.newBuilder();
        builder.setTypeIndex(c.getIndex(annotation.getTypeName()));
        for (Map.Entry<String, Object> value : annotation.getValues().entrySet()) {
            OptionsBuilder argument = new OptionsBuilder();
            argument.setOffset(c.getIndex(value.getKey()));
            if (value.getValue() instanceof Payload) {
                argument.setValue((Payload) value.getValue());
            }
            builder.addField(argument);
        }
        return builder.build();
    }
}
