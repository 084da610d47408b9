/*
 * Maps register-IR values and types to interned frame-type holders for the CF lowering. valueOf
 * picks a tag from the value's kind, and canonicalTag narrows small integral primitives to int.
 * intern keeps one holder per tag in a map, so repeated requests return the same object.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

/**
 * The frame types of the register IR's values as the CF lowering and its register allocator track
 * them: one interned holder per type, ints standing for the narrower primitives.
 */
public final class FrameValues {
    public static final boolean $assertionsOff = true;

    public final Descriptor types;
    /**
     * One holder per tag. Entries are never removed, and the map is not synchronized.
     */
    private final Map<Tag, ChannelHolder> holders = new HashMap<>();

    public FrameValues(Descriptor types) {
        this.types = types;
    }

    /** The frame type of the value, by its kind; a pending single is an int, a pending wide a long. */
    public ChannelHolder valueOf(Block value) {
        switch (value.type) {
            case OBJECT:
                return intern(types.objectTag);
            case LONG:
            case WIDE:
                return intern(types.longTag);
            case FLOAT:
                return intern(types.floatTag);
            case DOUBLE:
                return intern(types.doubleTag);
            // Every other kind, including the narrower primitives, maps to the int tag.
            default:
                return intern(types.intTag);
        }
    }

    /** The type a frame holds for the type: boolean, byte, char and short are ints; null (no single class) is Object. */
    public Tag canonicalTag(Tag type) {
        if (type == null) {
            return types.objectTag;
        }
        // Wide and non-integral primitives and reference types pass through unchanged. For
        // example, a short tag gives intTag, while a long tag returns itself.
        return type.isPrimitiveType() && type.isIntegral() && !type.isWide() ? types.intTag : type;
    }

    public ChannelHolder intern(Tag type) {
        // The holder is an ElementWrapper built from the tag on its first request.
        return holders.computeIfAbsent(type, ElementWrapper::new);
    }
}
