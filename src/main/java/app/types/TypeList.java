/*
 * withAddedType returns a list; FixedTypeList's version leaves the receiver unchanged.
 */
package app.types;

/** A list of types. */
public interface TypeList {
    int size();

    Type getType(int index);

    TypeList withAddedType(Type type);
}
