/*
 * Works out the static method that converts a value between a primitive type and another type.
 * needsCast and requiresLoad say when a conversion is needed, which is whenever the type is
 * primitive; resolveCall then builds the method key from the context's descriptor and reports it
 * to the listener before returning it.
 */
package app.collect;

import java.util.function.Supplier;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * The static conversions of a forwarding call (MethodCallBuilder): a value of a primitive type
 * passes boxed. Boxing calls the box's valueOf; unboxing calls a static unbox method, one per
 * primitive type, of the class that the caller supplies, and the listener is told of every
 * conversion, so that the caller can add what is missing.
 */
public class ConversionResolver {
    public final ClassContext context;

    public ConversionResolver(ClassContext context) {
        this.context = context;
    }

    /** Whether a value of the type passes boxed, so that the call's type names the box. */
    public boolean needsCast(ClassContext context, Tag type) {
        // Only the type is read; the context argument does not change the answer.
        return type.isPrimitiveType();
    }

    /** Whether a conversion follows the load of a value of the type (a parameter or result of the method). */
    public boolean requiresLoad(Tag type, Key method, Object site) {
        // Only the type is read; method and site do not change the answer.
        return type.isPrimitiveType();
    }

    /** The static method that converts from one type to the other, where type is the primitive one. */
    public Key resolveCall(Tag type, Tag from, Tag to, Listener listener, Supplier holder) {
        Descriptor factory = context.getDescriptor();
        // Compared by reference: when from is the primitive type the value is boxed through
        // valueOf of the to class, e.g. int to Integer gives Integer.valueOf; otherwise it is
        // unboxed through unbox of the holder's class, e.g. Integer to int.
        Key conversion = from == type
                ? factory.createKey(to, factory.createNamespace(to, from), "valueOf")
                : factory.createKey((Tag) holder.get(), factory.createNamespace(to, from), "unbox");
        // Every resolved call is reported, boxing and unboxing alike.
        listener.accept(conversion);
        return conversion;
    }
}
