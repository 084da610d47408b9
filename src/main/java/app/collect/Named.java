/*
 * Contract for a named item that reports emptiness and can resolve.
 */
package app.collect;

import analysis.resolve.TypeVisitorBase;

public interface Named {
   String getName();
   
   boolean isEmpty();
   
   Result resolve(Source methodName, TypeVisitorBase annotated);
}
