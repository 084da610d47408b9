/*
 * Represents a method type as a return type and a parameter list. It has a total order used for
 * sorting, and its string form is the JVM descriptor text.
 */
package analysis.resolve;

/**
 * A method type: return type and parameter types, made by the factory (one object per
 * descriptor). The return type is also read as pkg and tag, the parameters as segments.
 */
public final class Namespace implements Comparable<Namespace>, LookupValue {
    public final Tag returnType;
    public final Tag pkg;
    public final Tag tag;
    public final TagList parameters;
    public final TagList segments;

    /**
     * Package-private, so only this package creates instances. pkg and tag refer to the same
     * object as returnType, and segments to the same object as parameters.
     */
    Namespace(Tag returnType, TagList parameters) {
        this.returnType = returnType;
        this.pkg = returnType;
        this.tag = returnType;
        this.parameters = parameters;
        this.segments = parameters;
    }

    public Tag getReturnType() {
        return returnType;
    }

    public TagList getParameters() {
        return parameters;
    }

    public Tag parameter(int index) {
        return parameters.get(index);
    }

    public int getArity() {
        return parameters.size();
    }

    /** "(ILjava/lang/String;)V" */
    public String toDescriptorString() {
        return "(" + parameters.toDescriptorString() + ")" + returnType.toDescriptorString();
    }

    @Override
    public int compareTo(Namespace other) {
        // Compares the return types first, then the parameters pair by pair. Only when the shared
        // part is equal does the shorter list come first. For example, comparing (I)V with (IJ)V:
        // the return types and first parameters match, so arity 1 against 2 gives a negative
        // result.
        int result = returnType.compareTo(other.returnType);
        for (int i = 0; result == 0 && i < Math.min(getArity(), other.getArity()); i++) {
            result = parameter(i).compareTo(other.parameter(i));
        }
        return result != 0 ? result : Integer.compare(getArity(), other.getArity());
    }

    @Override
    public String toString() {
        return toDescriptorString();
    }
}
