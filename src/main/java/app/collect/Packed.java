/*
 * Keeps an extension's description in final fields, plus a supplier that asks
 * messageDefaultInstance for a fresh builder each time it is called.
 */
package app.collect;

import java.util.function.Supplier;

/**
 * An extension: the message type it extends, its field, its default value and, for message
 * fields, where builders of its values come from.
 */
public final class Packed {
    public final AbstractMessage containingType;
    public final Object defaultValue;
    public final GeneratedMessageBase messageDefaultInstance;
    public final FieldInfo info;
    public final Class singularType;
    /** New builders for message values. */
    public final Supplier<AbstractBuilder> lazy;

    public Packed(AbstractMessage containingType, Object defaultValue, GeneratedMessageBase messageDefaultInstance, FieldInfo info, Class singularType) {
        this.containingType = containingType;
        this.defaultValue = defaultValue;
        this.messageDefaultInstance = messageDefaultInstance;
        this.info = info;
        this.singularType = singularType;
        // The lambda reads messageDefaultInstance only when get is called, so a null default
        // instance does not fail here but at the first call of lazy.get().
        this.lazy = () -> messageDefaultInstance.newBuilderForType();
    }

    /** Values are stored as read; no field type here needs converting. */
    public Object wrap(Object value) {
        return value;
    }
}
