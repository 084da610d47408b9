package app.collect;

public abstract class TargetResolver {

    public static BasicBlock resolveTarget(BasicBlock node) {
        // Follows the exit, then its target, and returns that target's head block, with no null
        // checks.
        return node.getFlags().getTarget().getHead();
    }
}
