/*
 * Converts constant annotation arguments into ArgumentMap wrappers, choosing the wrapper class by
 * each argument's runtime type. convertAll walks a whole name-to-argument map through convertInto,
 * while convert handles a single argument with the same dispatch. An empty input map yields the
 * shared EMPTY instance rather than a new map.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;

import app.collect.ConstantValue.AnnotationValue;
import app.collect.ConstantValue.ArrayValue;
import app.collect.ConstantValue.ClassConst;
import app.parser.Config;

public abstract class ArgumentMap implements Callback {
    public static final Map EMPTY = Maps.empty();

    /**
     * The result is a LinkedHashMap filled through forEach, so its entries keep the input map's
     * iteration order. The lambda treats keys as String and values as ConstantValue, and the raw
     * map parameter does not enforce this.
     */
    public static Map convertAll(Map map, Descriptor descriptor) {
        if (map.isEmpty())
            return EMPTY;

        LinkedHashMap result = new LinkedHashMap<>();
        BiConsumer<String, ConstantValue> callback = (name, argument) -> ArgumentMap.convertInto(result, descriptor, name, argument);
        map.forEach(callback);
        return result;
    }

    /**
     * The instanceof tests run in order and the first match wins. Anything that matches none of
     * them, including null (instanceof is false for null), falls through to DefaultMapper.wrap. A
     * label that is already present is overwritten by put.
     */
    public static void convertInto(LinkedHashMap map, Descriptor descriptor, String label, ConstantValue argument) {
        if (argument instanceof ClassConst) {
            map.put(label, LiteralMapper.of((ClassConst) argument, descriptor));
        } else if (argument instanceof MemberDescriptor) {
            map.put(label, MemberReference.of((MemberDescriptor) argument, descriptor));
        } else if (argument instanceof AnnotationValue) {
            map.put(label, ClosureMapper.of((AnnotationValue) argument, descriptor));
        } else if (argument instanceof ArrayValue) {
            map.put(label, CompositeNode.of((ArrayValue) argument, descriptor));
        } else {
            map.put(label, DefaultMapper.wrap(argument));
        }
    }

    /**
     * Mirrors convertInto branch for branch, so both must be changed together to keep single and
     * bulk conversion consistent.
     */
    public static ArgumentMap convert(ConstantValue argument, Descriptor descriptor) {
        if (argument instanceof ClassConst) {
            return LiteralMapper.of((ClassConst) argument, descriptor);
        } else if (argument instanceof MemberDescriptor) {
            return MemberReference.of((MemberDescriptor) argument, descriptor);
        } else if (argument instanceof AnnotationValue) {
            return ClosureMapper.of((AnnotationValue) argument, descriptor);
        } else if (argument instanceof ArrayValue) {
            return CompositeNode.of((ArrayValue) argument, descriptor);
        } else {
            return DefaultMapper.wrap(argument);
        }
    }

    public abstract boolean accepts(Consumer visitor, ClassContext context, Config pkg);
}
