package analysis.resolve;

/** What lowering a method's code gives: its class-file code (Code). */
public interface CodeResult {
}
