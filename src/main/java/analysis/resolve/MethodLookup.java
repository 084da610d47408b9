/*
 * Presents a scope and access pair as a method source, narrowing the inherited method, expected to
 * be a TypeMember, into a Frame.
 */
package analysis.resolve;

import app.collect.MethodSource;

public final class MethodLookup extends Description implements MethodSource {
    public MethodLookup(TypeMember scope, Element access) {
        super(scope, access);
    }

    @Override
    public final Frame getMethod() {
        var method = super.getMethod();
        assert method instanceof TypeMember;
        return method.toFrame();
    }
}
