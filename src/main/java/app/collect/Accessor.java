/*
 * Represents how a member's tag value is reached; the predicate methods tell the concrete
 * subclasses apart by instanceof checks. fromMemberType picks an accessor from a member type's
 * ordinal and a Descriptor. ofValue, ofSelectorAndValue, ofNull and empty build the variants, and
 * mapValue rewrites the Tag a variant carries. Subclasses implement resolve against a
 * NodeTransformer and Config.
 */
package app.collect;

import java.util.function.Function;

import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

import app.parser.Config;

public abstract class Accessor {
    public Accessor(int unused) {
        this();
    }

    public Accessor() {
    }

    /**
     * Dispatches on ordinal, so reordering the Token2 constants changes the mapping. Ordinal 0
     * uses singleTag, 1 to 4 share valueTag, 5 uses listTag, 6 mapTag and 7 groupTag, while 8 and
     * 9 return shared singletons; any other ordinal throws ValidationException.
     */
    public static Accessor fromMemberType(Token2 memberType, Descriptor descriptor) {
        switch (memberType.ordinal()) {
            case 0:
                return ofValue(descriptor.singleTag);
            case 1:
                return ofValue(descriptor.valueTag);
            case 2:
                return ofValue(descriptor.valueTag);
            case 3:
                return ofValue(descriptor.valueTag);
            case 4:
                return ofValue(descriptor.valueTag);
            case 5:
                return ofValue(descriptor.listTag);
            case 6:
                return ofValue(descriptor.mapTag);
            case 7:
                return ofValue(descriptor.groupTag);
            case 8:
                return ConstantAccessor.getInstance();
            case 9:
                return AlternateAccessor.getInstance();
            default:
                throw new ValidationException("Unexpected MemberType: " + memberType);
        }
    }

    /**
     * @return 当前对应的Tag
     */
    public Tag getValue() {
        // Defaults to null in this base class.
        return null;
    }

    public Tag getSecondValue() {
        return null;
    }
    /**
     * 获取nested成员
     * */
    public Nested getNested(){return null;}

    /**
     * @return 判断是否是空
     */
    public boolean isEmpty() {
        // These checks test the runtime class only; a subclass of the named type also answers
        // true.
        return this instanceof TopBound;
    }

    public boolean hasValue() {
        return this instanceof SingleAccessor;
    }

    public boolean isAlternate() {
        return this instanceof CompoundAccessor;
    }

    public boolean hasSelector() {
        return this instanceof NullAccessor;
    }

    public boolean isAlternateAccessor() {
        return this instanceof AlternateAccessor;
    }

    /**
     * @return 转换获取值
     */
    public final Accessor mapValue(Function<Tag, Tag> function) {
        // The comparison uses != (reference identity), so a function that returns an equal but
        // distinct Tag still produces a new accessor. A function that returns the same instance
        // keeps this one; for example, t -> t returns this unchanged.
        if(this instanceof SingleAccessor){
           Tag value = getValue();
           Tag newValue = function.apply(value);
           if(value != newValue){
               return ofValue(newValue);
           }
        }
        if(this instanceof CompoundAccessor){
           Tag value = getSecondValue();
           Tag newValue = function.apply(value);
            // The compound form keeps its Nested part and replaces only the second tag.
            if(value != newValue) {
                return ofSelectorAndValue(getNested(),newValue);
            }

        }
        // Variants other than SingleAccessor and CompoundAccessor are never rebuilt.
        return this;
    }

    public abstract Object resolve(NodeTransformer reader, Config def ) ;

    public static Accessor ofValue(Tag value) {
        return new SingleAccessor(value, 0);
    }

    public static Accessor empty() {
        return TopBound.getInstance();
    }

    public static Accessor ofSelectorAndValue(Nested nested, Tag value) {
        return new CompoundAccessor(nested, value, 0);
    }

    public static Accessor ofNull() {
        return new NullAccessor(0);
    }
}
