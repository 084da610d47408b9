package analysis.resolve;

/** The debug information of a method's code. */
public final class BodyReader {
    public final Body body;

    public BodyReader(Body body) {
        this.body = body;
    }

    public Body body() {
        return body;
    }

    /** The start line, the names of the parameters (null for one without) and the events. */
    public static final class Body {
        public final int maxLocals;
        public final ColumnRef[] paramTypes;
        public final Element2[] insns;

        public Body(int startLine, ColumnRef[] parameterNames, Element2[] events) {
            this.maxLocals = startLine;
            this.paramTypes = parameterNames;
            this.insns = events;
        }
    }
}
