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
    this(classes, protos, types, methods, fields, strings, callSites, methodHandles, null, null, null, 0, null);
  }

  // The items of one dex file as ResolverContext takes them when its classes are all in.
  public final analysis.resolve.ClassContext context;
  public final app.parser.Config naming;
  public final Dependency rewriter;
  public final int id;
  public final AnalysisOptions options;

  /** A copy of the sets as they are now, with the program, naming and rewriting they were collected under. */
  public Analysis(analysis.resolve.ClassContext context, app.parser.Config naming, Dependency rewriter, java.util.Set classes,
      java.util.Set protos, java.util.Set types, java.util.Set methods, java.util.Set fields, java.util.Set strings,
      java.util.Set callSites, java.util.Set methodHandles, int id, AnalysisOptions options) {
    this(java.util.List.copyOf(classes), java.util.List.copyOf(protos), java.util.List.copyOf(types),
        java.util.List.copyOf(methods), java.util.List.copyOf(fields), java.util.List.copyOf(strings),
        java.util.List.copyOf(callSites), java.util.List.copyOf(methodHandles), context, naming, rewriter, id, options);
  }

  private Analysis(Collection classes, Collection protos, Collection types, Collection methods, Collection fields,
      Collection strings, Collection callSites, Collection methodHandles, analysis.resolve.ClassContext context,
      app.parser.Config naming, Dependency rewriter, int id, AnalysisOptions options) {
    this.classes = classes;
    this.protos = protos;
    this.types = types;
    this.methods = methods;
    this.fields = fields;
    this.strings = strings;
    this.callSites = callSites;
    this.methodHandles = methodHandles;
    this.context = context;
    this.naming = naming;
    this.rewriter = rewriter;
    this.id = id;
    this.options = options;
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
