/*
 * An interface whose only member, operands, defaults to an empty list.
 */
package app.collect;

/**
 * An item of a class that the compiler works on, such as the class a member description
 * (MemberInfo) targets. StringTuple, which once extended this name, is an instruction node.
 */
public interface Element {
    /** The known values of the element's operands; none unless its kind lists them. */
    default java.util.List operands() {
        // List.of() cannot be changed, so any add on this default throws.
        return java.util.List.of();
    }
}
