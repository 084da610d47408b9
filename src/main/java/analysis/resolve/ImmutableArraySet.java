/*
 * Holds an ordered array of tags as an immutable set value with content-based equality and
 * hashing. Queries such as size, get, contains, stream and iteration read the one stored array
 * directly, and map builds a new instance only when the transform yields a different array. EMPTY
 * is the shared empty instance returned by empty() and by map for zero elements, and toWriter
 * hands the element array to a comparison context through visitElements.
 */
package analysis.resolve;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import app.collect.Checks;
import app.collect.Comparison2;
import app.collect.Iterators;
import app.collect.Resolvable;
import app.collect.ItemCollector;
import app.collect.Writer2;

public class ImmutableArraySet extends ItemBlock implements Iterable<Tag>, Resolvable {
  public static final int INITIAL_INDEX = 0;
  private static final boolean assertionsOff = true;
  public static final ImmutableArraySet EMPTY = new ImmutableArraySet();
  public final Tag[] elements;

  public ImmutableArraySet() {
    this.elements = Tag.data;
  }

  @Override
  public final boolean equals(Object o) {
    // Arrays are compared element by element in order, so the same tags in a different order make
    // unequal sets; this matches hashCode below.
    return this == o || o instanceof ImmutableArraySet && Arrays.equals(elements, ((ImmutableArraySet) o).elements);
  }

  @Override
  public final void forEach(Consumer<? super Tag> action) {
    for (Tag t : elements)
      action.accept(t);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Tags are joined by single spaces, e.g. tags a, b, c print as "a b c"; no tags give an empty
    // string.
    if (elements.length > 0) {
      sb.append(elements[0]);
      for (int i = 1; i < elements.length; i++) sb.append(' ').append(elements[i]);
    }
    return sb.toString();
  }

  public final ImmutableArraySet map(Function<Tag, Tag> transform) {
    // An empty set maps to EMPTY without calling the transform.
    if (isEmpty()) return empty();
    var fixed = Checks.mapArray(elements, transform, Tag.data);
    // If the mapped result is the very same array, this instance is returned; a zero-length result
    // collapses to the shared EMPTY.
    return fixed == elements ? this : fixed.length == 0 ? empty() : new ImmutableArraySet(fixed);
  }

  public boolean contains(Tag value) {
    int flags = Checks.FLAGS;
    var inserted = false;
    // Linear scan using equals, stopping at the first match; a set holding the value twice still
    // answers true.
    for (var item : elements)
      if (item.equals(value)) {
        inserted = true;
        break;
      }
    return inserted;
  }

  public ImmutableArraySet(Tag[] elements) {
    if (!assertionsOff && (elements == null || elements.length <= 0)) throw new AssertionError();
    // The given array is stored by reference, so later writes to it show through this set.
    this.elements = elements;
  }

  public static void visitElements(Comparison2 c) {
    c.when((Function<ImmutableArraySet, Tag[]>) t -> elementsOf(t));
  }

  public static ImmutableArraySet empty() {return EMPTY;}

  public static Tag[] elementsOf(ImmutableArraySet t) {return t.elements;}

  @Override
  public final int hashCode() {
    return Arrays.hashCode(elements);
  }

  public boolean isEmpty() {
    return elements.length == 0;
  }

  @Override
  public Iterator<Tag> iterator() {
    return Iterators.asList(elements);
  }

  public int size() {
    return elements.length;
  }

  public Stream<Tag> stream() {
    return Stream.of(elements);
  }

  @Override
  public final void accept(ItemCollector v) {v.visit(this);}

  /**
   * An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
   */
  public Tag get(int i) {
    return elements[i];
  }

  @Override
  public final Resolvable asResolvable() {return this;}

  @Override
  public final Writer2 toWriter() {
    return ImmutableArraySet::visitElements;
  }
}
