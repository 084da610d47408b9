/*
 * Models encoded constant values as a small class tree: arrays of values, type values, single-item
 * bindings, defaults for fields nothing stores into, and Base subclasses that wrap an enum field,
 * a method or a method handle. The casting getters getHolder, getSlot and self assume the caller
 * already knows the subclass and throw ClassCastException otherwise. resolve turns any value into
 * an abstract Candidate through a CacheRegistry, and forField hands out one shared Default per
 * field type.
 */
package analysis.resolve;

import java.util.Optional;

import app.collect.CacheRegistry;
import app.collect.Candidate;
import app.collect.Config;
import app.collect.ConstantRef;
import app.collect.Sink;
import app.collect.Visitor;
import app.collect.Walker;

/** An encoded value, such as a field's static value or the value of an annotation element. */
public abstract class Target {

    /** The value as an array of values, as an annotation element that lists values is one. */
    public Array getHolder() {
        // A cast, not a check: calling this on anything but an Array throws ClassCastException.
        return (Array) this;
    }

    /** The value as a type. */
    public Type getSlot() {
        return (Type) this;
    }

    /** An array of values. */
    public static final class Array extends Target {
        public final Target[] values;

        public Array(Target... values) {
            // Keeps the varargs array as given, so the values are shared with whoever built it.
            this.values = values;
        }

        public Target[] getTargets() {
            return values;
        }
    }

    /** A type, such as an annotation element's class value. */
    public static final class Type extends Target {
        public final Tag owner;

        public Type(Tag owner) {
            this.owner = owner;
        }
    }

    /** A value that holds one item, such as a string. */
    public static class Binding<T> extends Target {
        public final T column;

        public Binding(T column) {
            this.column = column;
        }
    }

    /** True for a method handle (HandleRefInsn). */
    public boolean isHandle() {
        return false;
    }

    /** The method handle, when the value is one. */
    public Optional<Indirection> handleRef() {
        // Needs a subclass that overrides isHandle to true to also be a Base whose value is an
        // Indirection; on the base class isHandle is false, so the result is Optional.empty().
        return isHandle() ? Optional.of((Indirection) ((Base) this).value) : Optional.empty();
    }

    /** The value as one that wraps an item. */
    public Base self() {
        return (Base) this;
    }

    public EqualityNode asEquality() {
        return null;
    }

    public HandleRefInsn asHandleRef() {
        return null;
    }

    /** The kinds of the values that wrap one item. */
    public enum Kind {
        ENUM, METHOD, METHOD_HANDLE
    }

    /** A value that wraps one item: an enum constant's field, a method, a method handle. */
    public abstract static class Base extends Target {
        public final Object value;
        public final int flags;

        protected Base(Object value, int flags) {
            this.value = value;
            this.flags = flags;
        }

        /** Orders two values of the same kind by their items. */
        public abstract int compareWith(Target other, Config config);

        /** Hashes the item into the sink. */
        public abstract void writeTo(Sink out);

        public abstract Candidate candidateFor(CacheRegistry cache);

        public abstract void reset();

        /** The type the value stands for. */
        public abstract Tag toTag(Descriptor context);

        public abstract Kind kind();

        public boolean isLeaf() {
            return false;
        }

        /** Walks the item's method contexts; an item that has none gives the walker nothing. */
        public void walk(Walker walker) {
        }

        /** Hands the item to the visitor; an item that is no method gives it nothing. */
        public void dispatchTo(Visitor visitor) {
        }

        /** Records a constant that names the item; only a method handle keeps them. */
        public void registerRef(ConstantRef ref) {
        }
    }

    // The default value of a field of each type, one object per type, and what the abstract
    // value of an encoded value is (ValueCache).
    private static final java.util.Map<Tag, Default> DEFAULTS = new java.util.concurrent.ConcurrentHashMap<>();

    public static Target forField(Tag type) {
        // computeIfAbsent on the ConcurrentHashMap creates at most one Default per key, even under
        // concurrent calls, so equal Tags always share the same Default object.
        return DEFAULTS.computeIfAbsent(type, Default::new);
    }

    /** A number gives its value, a default of a primitive type zero, a wrapped item its own, anything else nothing known. */
    public app.collect.Candidate resolve(app.collect.CacheRegistry registry) {
        // Checks run in this order: a Base delegates to its own candidateFor. A Binding holding
        // any Number goes through longValue, so a Double 2.9 is looked up as 2L. A Default of a
        // primitive type is looked up as 0L. Arrays, Types, non-numeric Bindings and Defaults of
        // reference types fall through to Candidates.none().
        if (this instanceof Base) {
            return ((Base) this).candidateFor(registry);
        }
        if (this instanceof Binding && ((Binding<?>) this).column instanceof Number) {
            return registry.getLong(((Number) ((Binding<?>) this).column).longValue());
        }
        if (this instanceof Default && ((Default) this).type.isPrimitiveType()) {
            return registry.getLong(0L);
        }
        return app.collect.Candidates.none();
    }

    /** The value of a field that nothing stores into. */
    public static final class Default extends Target {
        public final Tag type;

        Default(Tag type) {
            this.type = type;
        }
    }

    /** The method type, when the value is one (HandleFlowAnalyzer). */
    public java.util.Optional<Namespace> listRef() {
        return this instanceof ListTarget ? java.util.Optional.of(((ListTarget) this).namespace) : java.util.Optional.empty();
    }
}
