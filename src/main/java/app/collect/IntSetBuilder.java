package app.collect;

import java.util.HashSet;
import java.util.List;

public final class IntSetBuilder {
   public final HashSet included;
   public final HashSet excluded;

   public IntSetBuilder() {
      super();
      this.included = new HashSet();
      this.excluded = new HashSet();
   }

   /**
    * index is the record's position in the list passed to includeAll; a function with a method
    * signature still uses up its index.
    */
   public final IntSetBuilder include(RecordMessage2 record, int index) {
      if (!record.hasExtension(MetadataProto.methodSignature)) {
         this.included.add(index);
      }

      return this;
   }

   /**
    * A constructor with a constructor signature is left out of excluded.
    */
   private void addExcluded(Name name, int index) {
      if (!name.hasExtension(MetadataProto.constructorSignature)) {
         this.excluded.add(index);
      }
   }

   /**
    * Children fill included and attributes fill excluded, each numbered from 0 in its own list, so
    * one index can end up in both sets.
    */
   public static IntSetBuilder fromSpec(IntSetBuilder builder, OptionsMessage2 options) {
      builder.includeAll(options.getChildren());
      builder.excludeAll(options.getAttributes());
      return builder;
   }

   public static IntSetBuilder addAllFrom(IntSetBuilder builder, WireMessage2 message) {
      builder.includeAll(message.getEntries());
      return builder;
   }

   public static IntSetResult toResult(IntSetBuilder builder) {
      return new IntSetResult(builder.included, builder.excluded, 0);
   }

   /**
    * marker is ignored.
    */
   public IntSetBuilder(int marker) {
      this();
   }

   public final void excludeAll(List list) {
      ListUtils.forEachIndexed(list, (name, index) -> addExcluded((Name) name, index));
   }

   public final void includeAll(List list) {
      ListUtils.forEachIndexed(list, (entry, index) -> include((RecordMessage2) entry, index));
   }
}
