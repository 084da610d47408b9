/*
 * Identifies a method by name and descriptor, with equality and hashing over both fields. The full
 * name is the name followed directly by the descriptor.
 */
package app.collect;

public final class MethodKey extends MemberRef {
   public final String name;
   public final String descriptor;

   public MethodKey(String name, String desc) {
      super(0);
      Checks.checkParameter(name, "name");
      Checks.checkParameter(desc, "desc");
      this.name = name;
      this.descriptor = desc;
   }

   @Override
   public String getSimpleName() {
      return this.name;
   }

   @Override
   public final String getKind() {
      // getKind returns the descriptor string, not a separate kind value.
      return this.descriptor;
   }

   @Override
   public String getFullName() {
      // With a name of "run" and a descriptor of "()V", the result is "run()V".
      return this.getSimpleName() + this.descriptor;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof MethodKey)) {
         return false;
      }
      MethodKey other = (MethodKey) o;
      if (!Checks.areEqual(this.getSimpleName(), other.getSimpleName())) {
         return false;
      }
      if (!Checks.areEqual(this.descriptor, other.descriptor)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // The name hash times 31 plus the descriptor hash uses the same two fields as equals, so
      // equal keys always hash alike.
      int nameHash = this.getSimpleName().hashCode() * 31;
      return this.descriptor.hashCode() + nameHash;
   }
}
