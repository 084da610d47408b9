/*
 * A single-method interface, so a lambda or a method reference can implement it.
 */
package analysis.resolve;

/** Adapts a method lookup result on its way back up a chain of rewriters. */
public interface ResultMapper {
    MemberInfo apply(MemberInfo result);
}
