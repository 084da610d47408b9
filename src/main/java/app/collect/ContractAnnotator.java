/*
 * Fills an EffectBuilder from constructor choices and then hands it to a callback. annotate sets a
 * return contract chosen from nullability's ordinal, then an optional multiplicity chosen through
 * a switch map from mutability, and finally invokes the visitor with the builder. The builder is
 * created once per instance, so repeated annotate calls write into the same builder. asNotNull and
 * asNullable each wrap this annotator in a new BoundStep over the same method set.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class ContractAnnotator extends Annotator {
   public final ExtensionSet method;
   public final ReturnContract nullability;
   public final Multiplicity mutability;
   public final Function1 visitor;
   public final EffectBuilder annotations;

   @Override
   public final void annotate() {
      ReturnContract contract;
      // Chosen by ordinal, so a new ReturnContract constant reaches the default and throws.
      switch(this.nullability.ordinal()) {
      case 0:
         contract = ReturnContract.RETURNS_CONSTANT;
         break;
      case 1:
         contract = ReturnContract.CALLS;
         break;
      case 2:
         contract = ReturnContract.RETURNS_NOT_NULL;
         break;
      default:
         throw new UnhandledCaseException();
      }

      // The return contract is always set before the multiplicity, and both are set before the
      // visitor sees the builder.
      this.annotations.setReturn(contract);
      Multiplicity mutability = this.mutability;
      int multiplicityCase;
      if (mutability == null) {
         multiplicityCase = -1;
      } else {
         // A null mutability gets the case value -1, which skips the multiplicity instead of
         // throwing.
         multiplicityCase = ContractSwitchMaps.$SwitchMap$app$collect$Nullability[mutability.ordinal()];
      }

      // no mutability leaves the multiplicity unset
      switch(multiplicityCase) {
      case -1:
         break;
      case 1:
         this.annotations.setMultiplicity(Multiplicity.AT_MOST_ONCE);
         break;
      case 2:
         this.annotations.setMultiplicity(Multiplicity.EXACTLY_ONCE);
         break;
      case 3:
         this.annotations.setMultiplicity(Multiplicity.AT_LEAST_ONCE);
         break;
      default:
         // Any mapped case value other than 1 to 3 lands here and throws, as the nullability
         // switch does.
         throw new UnhandledCaseException();
      }

      Function1 visitor = this.visitor;
      EffectBuilder annotations = this.annotations;
      // The builder is final and assigned in the constructor, so this check guards the visitor
      // call rather than any later reassignment.
      Checks.checkNotNull(annotations, "t");
      visitor.invoke(annotations);
   }

   @Override
   public final Step asNotNull() {
      return new BoundStep(this.method, new NotNullVisitor(this));
   }

   @Override
   public final Step asNullable() {
      return new BoundStep(this.method, new NullableVisitor(this));
   }

   public ContractAnnotator(ExtensionSet method, ReturnContract nullability, Multiplicity mutability, Function1 visitor) {
      this.method = method;
      this.nullability = nullability;
      this.mutability = mutability;
      this.visitor = visitor;
      // Each annotator owns one fresh builder, returned unchanged by getAnnotations.
      this.annotations = EffectBuilder.newBuilder();
   }

   public final EffectBuilder getAnnotations() {
      return this.annotations;
   }
}
