/*
 * Classifies a resolved element as a field, method or type according to which of three shapes its
 * wrapper holds; PARAMETER is never produced by these methods.
 */
package app.collect;

import java.util.function.Function;

import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

public enum MemberKind {
   FIELD,
   METHOD,
   TYPE,
   PARAMETER;

   private MemberKind() {
   }

   public static MemberKind fromElement(Locator locator) {
      return of(locator.getItem());
   }

   public static MemberKind fromMethod(Key key) {
      return METHOD;
   }

   public static MemberKind fromType(Tag tag) {
      return TYPE;
   }

   public static MemberKind fromField(Descriptor2 descriptor) {
      return FIELD;
   }

   public static MemberKind of(WrapperBase wrapperBase) {
      // Tag maps to TYPE, Descriptor2 to FIELD and Key to METHOD; the matched value itself is
      // otherwise ignored.
      return wrapperBase.match(
              (Function<Tag, MemberKind>) tag -> fromType(tag),
              (Function<Descriptor2, MemberKind>) descriptor -> fromField(descriptor),
              (Function<Key, MemberKind>) key -> fromMethod(key));
   }
}
