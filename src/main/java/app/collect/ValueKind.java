package app.collect;

/** The kind of a value as the JVM keeps it: a reference or one of the four number kinds. */
public enum ValueKind {
    OBJECT,
    INT,
    FLOAT,
    LONG,
    DOUBLE
}
