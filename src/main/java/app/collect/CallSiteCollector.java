/*
 * Collects the keys of the callees reached from a call invocation's entry block and reports them
 * as one set. A worklist starts from the entry block's target. It follows Move scopes into their
 * blocks and resolves each call scope's path with the shared ClassContext and the given
 * Environment. Any other scope, any path that returns to the entry block, and any unresolved path
 * abandons the whole result, so a report is made only when every scope reached resolved.
 */
package app.collect;

import java.util.Set;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;
import analysis.resolve.Description;
import analysis.resolve.Environment;
import analysis.resolve.Key;

public class CallSiteCollector {

  private static boolean assertionsOff() {
    return true;
  }

  public final ClassContext context;

  public CallSiteCollector(final ClassContext context) {
    this.context = context;
  }

  public final void collectCallees(final Invocation invocation, final Reporting.Reporter reporter, final Environment environment) {
    if (!(invocation instanceof CallUsage)) {
      return;
    }
    // An empty or exit entry block leaves hasWork false and callers null, so nothing is reported.
    final Block block = invocation.target().entry();
    final OrderedSet worklist = OrderedSet.createOrdered();
    final boolean hasWork;
    if (block.isEmpty() || block.isExit()) {
      hasWork = false;
    } else {
      worklist.fillFrom(block.target());
      hasWork = true;
    }
    // A scope that cannot be followed discards every caller collected so far.
    Set<Key> callers = null;
    if (hasWork) {
      callers = Sets.newSet();
      outerLoop:
      while (worklist.hasElements()) {
        final AbstractInstruction currentScope = (AbstractInstruction) worklist.takeFirst();
        // getClass throws NullPointerException if the worklist yields null.
        currentScope.getClass();
        // A Move queues its block's target and the loop goes on; an empty or exit block ends the
        // walk with no result.
        if (currentScope instanceof Move) {
          final Block currentBlock = currentScope.getBlock();
          final boolean loadedBranch;
          if (currentBlock.isEmpty() || currentBlock.isExit()) {
            loadedBranch = false;
          } else {
            worklist.fillFrom(currentBlock.target());
            loadedBranch = true;
          }
          if (loadedBranch) {
            continue;
          }
          callers = null;
          break outerLoop;
        }
        if (currentScope.isCall()) {
          final Path path = currentScope.path();
          // Index 0 is skipped; any later item whose block is the entry block means the call leads
          // back to where the walk began.
          for (int index = 1; index < path.items().size(); index++) {
            final PathItem pathItem = path.get(index);
            if (pathItem.block() == block) {
              callers = null;
              break outerLoop;
            }
          }
          if (!assertionsOff() && path.owner().block() != block) {
            throw new AssertionError();
          }
          // A resolved description adds its key, and repeated keys collapse because callers is a
          // Set; a null description falls through to the abandon step.
          final Description description = Collected.collect(path.resolveWith(this.context, environment));
          if (description != null) {
            final Key key = description.value();
            callers.add(key);
            continue;
          }
        }
        // Reached by scopes that are neither Move nor call, and by calls that did not resolve.
        callers = null;
        break outerLoop;
      }
    }
    if (callers == null || callers.isEmpty()) {
      return;
    }
    final Set<Key> set = callers;
    // The listener receives the same set instance that was collected, not a copy.
    reporter.report(invocation, (Consumer<Listener>) listener -> CallSiteCollector.addSetTo(set, listener));
  }

  public static void addSetTo(final Set<Key> set, final Listener listener) {
    listener.accept(set);
  }
}
