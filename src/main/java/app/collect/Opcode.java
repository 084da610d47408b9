package app.collect;

/** The JVM extension fields of a class that a class extension writer sets. */
public enum Opcode {
    /** The origin of an anonymous object. */
    CLASS,
    /** The module name. */
    NAME,
    /** The JVM flags. */
    POSITION
}
