package app.collect;

/** A type of the IR's type lattice: a primitive type (FloatType) or a class type (ClassRef). */
public abstract class BaseType {
}
