/*
 * Represents the NONE status path list through a shared INSTANCE; as a leaf it passes unchanged
 * through resolveResult, and resolving it again throws a ValidationException.
 */
package analysis.resolve;

import app.collect.ValidationException;

public final class NoneResult extends Builder.ResolvedPathList {
   public static final NoneResult INSTANCE = new NoneResult();

   public NoneResult() {
      super(Builder.Status.NONE, 0);
   }

   public static NoneResult getInstance() {
      return INSTANCE;
   }

   @Override
   public boolean isLeaf() {
      return true;
   }

   @Override
   public Builder.ResolvedPathList resolve(Builder.Status status) {
      throw new ValidationException("Should not be called");
   }
}
