/*
 * Dispatches a collection of items with a visitor on an ExecutorService.
 */
package app.collect;

import java.util.Collection;
import java.util.concurrent.ExecutorService;

public interface TaskDispatcher {
   void dispatch(Collection items, AbstractVisitor visitor, ExecutorService executor);
}
