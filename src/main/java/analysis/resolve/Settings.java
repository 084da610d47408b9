/*
 * A plain holder with public fields and no behavior of its own.
 */
package analysis.resolve;

/** The two fields whose links RuleResolver keeps though the edge roles do not know them; none until a run sets them. */
public final class Settings {
    public LinkDescriptor first, second;
}
