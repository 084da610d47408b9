/*
 * Contract for replacing a branch instruction with a rewritten one.
 */
package analysis.resolve;

public interface Rewriter {
  BranchInsn rewrite(BranchInsn node);
}
