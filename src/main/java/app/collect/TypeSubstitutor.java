/*
 * Chooses a type substitution strategy. It uses a MappingSubstitutor over the context's mapping
 * when the context is primitive and its option is off, and an IdentityTransform otherwise.
 */
package app.collect;

import analysis.resolve.Tag;

public abstract class TypeSubstitutor {
   public static TypeSubstitutor create(SubstitutionContext flags){
      if(flags.isPrimitive() && !flags.options.enabled) {
         return new MappingSubstitutor(flags.getMapping());
      } else {
         return new IdentityTransform();
      }
   }

   public abstract Tag substitute(Tag tag);

   public abstract String substituteName(String name);

   public abstract Tag approximate(Tag tag);
}
