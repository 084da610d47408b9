/*
 * Immutable record of a method: its owner tag, name, descriptor, signature, interface flag and
 * list of exceptions, each set once in the constructor and read back through getters. newBuilder
 * returns a MethodInfoBuilder.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Tag;

public class MethodInfo {
   public final Tag owner;
   public final String name;
   public final String descriptor;
   public final String signature;
   public final boolean isInterface;
   public final List exceptions;
   
   public MethodInfo(Tag owner, String name, String descriptor, String signature, boolean isInterface, List exceptions) {
      this.owner = owner;
      this.name = name;
      this.descriptor = descriptor;
      this.signature = signature;
      this.isInterface = isInterface;
      this.exceptions = exceptions;
   }
   
   public static MethodInfoBuilder newBuilder() {
      return new MethodInfoBuilder();
   }
   
   public final String getSignature() {
      return this.signature;
   }
   
   public String getDescriptor() {
      return this.descriptor;
   }
   
   public Tag getOwner() {
      return this.owner;
   }
   
   public String getName() {
      return this.name;
   }
   
   /**
    * The raw list is returned as given, typed as List<String>; its elements are not checked here.
    */
   public List<String> getExceptions() {
      return this.exceptions;
   }
   
   public final boolean isInterface() {
      return this.isInterface;
   }
}
