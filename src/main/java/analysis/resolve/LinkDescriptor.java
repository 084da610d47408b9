package analysis.resolve;

/** What a link (field) is described by: its field reference, Descriptor2. */
public interface LinkDescriptor {
}
