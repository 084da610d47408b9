/*
 * Copies links into the current page of a PageList. importAll hands each link that the element
 * yields through forEachSink to importEdge. importEdge picks a new key for the link, rebinds it to
 * the graph under that key and stages it in importedEdges, while telling the sink FlowGraph2 how
 * old keys map to new ones. Staged links reach the page only when flush runs, so flush has to
 * follow the imports.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Descriptor;
import analysis.resolve.Link;

public final class Importer {
  public final ClassContext graph;
  public final Descriptor graphMeta;
  public final PageList context;
  public final FlowGraph2 sink;

  /**
   * Staged links keyed by their new key. Insertion order is kept, so flush adds them to the page
   * in the order they were imported.
   */
  public final LinkedHashMap importedEdges = new LinkedHashMap();

  public Importer(ClassContext graph, FlowGraph2 sink, PageList labels) {
    this.graph = graph;
    this.graphMeta = graph.getReflection();
    this.context = labels;
    this.sink = sink;
  }

  // Copies the edge under a fresh key of the current page and records the key mapping.
  public final void importEdge(Link edge) {
    Descriptor2 originalKey = edge.getKey();
    // isImportable is given to resolveKey as the test for candidate keys, using the current page's
    // type and the edge's type and label.
    Descriptor2 importedKey =
        graphMeta.resolveKey(
            context.getCurrent().getType(),
            edge.getType(),
            edge.getLabel().toString(),
            (Predicate<Descriptor2>) candidate -> isImportable(candidate));
    Link imported = edge.withOwner(graph, importedKey, Discards.noop());
    importedEdges.put(importedKey, imported);
    sink.addForward(originalKey, importedKey);
  }

  public final boolean isImportable(Descriptor2 key) {
    // A key is free only if the current page has no owner for it and no staged link uses it. The
    // second check catches clashes within one batch, because staged links are not on the page
    // until flush.
    if (context.getCurrent().findOwner(key) != null) {
      return false;
    } else {
      return !importedEdges.containsKey(key);
    }
  }

  public final void importAll(ElementInfo element) {
    element.forEachSink((Consumer<Link>) link -> importEdge(link));
  }

  public final void flush() {
    // importedEdges is not cleared here, so later isImportable calls still treat these keys as
    // taken.
    context.getCurrent().addAll(importedEdges.values());
  }
}
