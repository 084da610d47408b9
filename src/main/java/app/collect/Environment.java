/*
 * Gives a class builder three sinks for what it builds: one for type aliases, one for properties
 * and one for fields. Each getter returns the sink that its kind of declaration is handed to once
 * built.
 */
package app.collect;

/**
 * The owner of lambdas that hand built declarations to a class builder: type aliases to its
 * scope, properties to its visitor.
 */
public interface Environment {
    /** Takes each type alias that is built. */
    interface AliasTarget {
        void apply(MessageBuilder2 typeAlias);
    }

    /** Takes each property that is built. */
    interface PropertyTarget {
        void visit(NoteSource property);
    }

    /** Takes each record (field) that is built. */
    interface FieldTarget {
        void addField(RecordBuilder field);
    }

    AliasTarget scope();

    PropertyTarget getVisitor();

    FieldTarget getFieldRegistry();
}
