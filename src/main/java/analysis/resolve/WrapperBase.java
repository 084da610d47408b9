/*
 * Subclasses supply dispatch, which picks one of three functions by reference kind, and getOwner.
 * accept, match, mapBy and getContents are all built on dispatch, and getTag and toTag just return
 * getOwner.
 */
package analysis.resolve;

import java.util.function.Function;

/**
 * A reference made by the factory: a type (Tag), a field (Descriptor2) or a method (Key).
 */
public abstract class WrapperBase implements LookupValue {

    /** Hands this reference to the function for its kind and returns what that function gives. */
    public abstract <T> T dispatch(Function<? super Tag, ? extends T> onType,
            Function<? super Descriptor2, ? extends T> onField, Function<? super Key, ? extends T> onMethod);

    /** Hands this reference to the consumer for its kind. */
    public final void accept(java.util.function.Consumer<? super Tag> onType,
            java.util.function.Consumer<? super Descriptor2> onField, java.util.function.Consumer<? super Key> onMethod) {
        // Each consumer is wrapped in a function that returns null, so the value dispatch gives
        // back is discarded.
        dispatch(type -> {
            onType.accept(type);
            return null;
        }, field -> {
            onField.accept(field);
            return null;
        }, method -> {
            onMethod.accept(method);
            return null;
        });
    }

    public final <T> T match(Function<? super Tag, ? extends T> onType,
            Function<? super Descriptor2, ? extends T> onField, Function<? super Key, ? extends T> onMethod) {
        // match and mapBy are plain aliases of dispatch with the same result.
        return dispatch(onType, onField, onMethod);
    }

    public final <T> T mapBy(Function<? super Tag, ? extends T> onType,
            Function<? super Descriptor2, ? extends T> onField, Function<? super Key, ? extends T> onMethod) {
        return dispatch(onType, onField, onMethod);
    }

    /** The type of the values the reference stands for: the type itself, a field's type, a method's return type. */
    public final Tag getContents() {
        // For example, a field of type long gives the long Tag, and a method that returns String
        // gives the String Tag.
        return dispatch(type -> type, field -> field.type, method -> method.getReturnType());
    }

    /** The type itself for a type, the holder for a member. */
    public abstract Tag getOwner();

    public final Tag getTag() {
        return getOwner();
    }

    public final Tag toTag() {
        return getOwner();
    }

    public boolean isType() {
        return false;
    }

    /** A type, which a class's attributes name before its methods. */
    public final boolean isForward() {
        // Follows isType, which is false here, so only a subclass that overrides isType gets true.
        return isType();
    }

    public boolean isField() {
        return false;
    }

    public boolean isMethod() {
        return false;
    }
}
