package app.collect;

import java.util.Collection;

/**
 * The items of one dex file that get indexes: its classes, prototypes, types, methods, fields,
 * strings, call sites and method handles. FrameLayout sizes the id sections from them.
 */
public class Analysis {
  public final Collection classes;
  public final Collection protos;
  public final Collection types;
  public final Collection methods;
  public final Collection fields;
  public final Collection strings;
  public final Collection callSites;
  public final Collection methodHandles;

  public Analysis(Collection classes, Collection protos, Collection types, Collection methods,
      Collection fields, Collection strings, Collection callSites, Collection methodHandles) {
    this.classes = classes;
    this.protos = protos;
    this.types = types;
    this.methods = methods;
    this.fields = fields;
    this.strings = strings;
    this.callSites = callSites;
    this.methodHandles = methodHandles;
  }

  public Collection stringIds() {
    return strings;
  }

  public Collection typeIds() {
    return types;
  }

  public Collection protoIds() {
    return protos;
  }

  public Collection fieldIds() {
    return fields;
  }

  public Collection methodIds() {
    return methods;
  }

  public Object[] classDefs() {
    return classes.toArray();
  }

  public Collection callSiteIds() {
    return callSites;
  }

  public Collection methodHandles() {
    return methodHandles;
  }
}
