package app.collect;

/** The string table that the writers of the metadata of one class or package share. */
public class ParentContext extends SerializerContext {
}
