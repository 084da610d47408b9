/*
 * Records, for a value, the method reference whose result produced it.
 */
package app.collect;

/** What is known of where a LazyValue comes from: the method whose result it is. */
public final class MemberMeta extends MetaInfo {
    public final MethodRef method;

    public MemberMeta(MethodRef method) {
        this.method = method;
    }
}
