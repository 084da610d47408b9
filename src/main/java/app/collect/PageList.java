/*
 * Holds a list of candidate ElementInfo pages, picks one of them as current, and rebinds other
 * elements onto it. selectPage must run first and sets current. refresh then loads every other
 * page against current into a LinkMap stored as the loader, and resolve reads that loader to
 * rebind elements that are not already on current. The Collection methods delegate straight to the
 * LinkedList, so adding or removing pages leaves current and loader as they are. The assertion
 * guards never fire, because assertionsOff is a constant true.
 */
package app.collect;

import app.graph.Lookup;
import analysis.resolve.Binding;
import analysis.resolve.Binding3;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;
import analysis.resolve.Tag;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class PageList implements Collection {
   /**
    * Null until selectPage picks a page. forEachExceptCurrent, otherPages and resolve compare
    * pages against it by identity.
    */
   public ElementInfo current = null;
   public final LinkedList pages;
   /**
    * Set by refresh. resolve reads links from it, so refresh must run before resolve.
    */
   public ForEachMap loader;
   public Descriptor2 owner;
   /**
    * Constant true, so every guarded AssertionError branch is skipped and the checks only document
    * the preconditions.
    */
   private static final boolean assertionsOff = true;

   public final LinkedList getPages() {
      return this.pages;
   }

   public final boolean hasCurrent() {
      return this.current != null;
   }

   public final ElementInfo getCurrent() {
      return this.current;
   }

   public final boolean hasLoader() {
      return this.loader != null;
   }

   public final ForEachMap getLoader() {
      if (!assertionsOff && !this.hasLoader()) {
         throw new AssertionError();
      } else {
         return this.loader;
      }
   }

   public final void setLoader(ForEachMap loader) {
      if (!assertionsOff && this.hasLoader()) {
         throw new AssertionError();
      } else {
         this.loader = loader;
      }
   }

   public final Iterable otherPages() {
      if (!assertionsOff && !this.hasCurrent()) {
         throw new AssertionError();
      } else {
         return Checks2.filter(this.pages, page -> this.isNotCurrent((ElementInfo)page));
      }
   }

   public final boolean hasOwner() {
      return this.owner != null;
   }

   public final Descriptor2 getOwner() {
      if (!assertionsOff && !this.hasOwner()) {
         throw new AssertionError();
      } else {
         return this.owner;
      }
   }

   public final void setOwner(Descriptor2 owner) {
      this.owner = owner;
   }

   public final void addPage(ElementInfo page) {
      this.pages.add(page);
   }

   /**
    * Returns the first page's tag. LinkedList.getFirst throws NoSuchElementException when the list
    * holds no pages.
    */
   public final Tag getFirstKey() {
      if (!assertionsOff && !Streams.checkAll(this.pages, (Function<ElementInfo, Tag>)Binding::tag)) {
         throw new AssertionError();
      } else {
         return ((ElementInfo)this.pages.getFirst()).tag();
      }
   }

   public final boolean isFirstActive() {
      if (!assertionsOff && this.pages.isEmpty()) {
         throw new AssertionError();
      } else if (!assertionsOff && !Streams.checkAll(this.pages, (Function<ElementInfo, Boolean>)Binding::isActive)) {
         throw new AssertionError();
      } else {
         return ((ElementInfo)this.pages.getFirst()).isActive();
      }
   }

   public final boolean isFirstInactive() {
      return !this.isFirstActive();
   }

   /**
    * Picks a best page and hands it, with the candidates, to the environment's chooser, whose
    * result becomes current. Throws NoSuchElementException when there are no pages, because the
    * fallback list is also empty.
    */
   public final void selectPage(ClassContext context) {
      // candidates are the preferred pages, or all pages when none is preferred
      Iterable candidates = Checks2.filter(this.pages, page -> ((Binding)page).isPreferred());
      if (!((FilteringIterator)candidates.iterator()).hasNext()) {
         candidates = this.pages;
      }
      // This iterator is separate from the one that takes the first candidate, so the loop also
      // visits that first candidate.
      Iterator iterator = candidates.iterator();
      Binding best = (ElementInfo)candidates.iterator().next();
      Lookup lookup = context.lookup();
      while (iterator.hasNext()) {
         ElementInfo page = (ElementInfo)iterator.next();
         // A page whose lookup entry applies to the environment wins outright and ends the scan.
         // Otherwise only a strictly lower category rank replaces best, so ties keep the earlier
         // page. For example, ranks 3, 1, 1 with no lookup match pick the second page.
         if (lookup != null && lookup.entryFor(page).appliesTo(context.environment())) {
            best = page;
            break;
         }
         if (page.getType().category().rank < best.getType().category().rank) {
            best = page;
         }
      }
      ElementInfo chosen = context.environment().settings.chooser.choose(context, candidates, best);
      if (!assertionsOff && this.hasCurrent()) {
         throw new AssertionError();
      } else {
         this.current = chosen;
      }
   }

   /**
    * An element already bound to current comes back unchanged. Any other element gets the link
    * stored under its key and is rebound to current. refresh must run first, because with the
    * guards off getLoader returns whatever loader holds.
    */
   public final Binding3 resolve(Binding3 element) {
      if (!assertionsOff && !this.hasCurrent()) {
         throw new AssertionError();
      } else if (!assertionsOff && !this.hasLoader()) {
         throw new AssertionError();
      } else if (element.element() == this.current) {
         return element;
      } else {
         Link link = (Link)this.getLoader().get(element.key());
         return new Binding3(link, this.current);
      }
   }

   /**
    * Page2.load receives the page and current, and stores each link pair it produces into the map
    * through put.
    */
   private final void loadInto(ClassContext context, LinkMap loader, ElementInfo page) {
      Page2.load(context, page, this.current, (BiConsumer<Link, Link>)loader::put);
   }

   /**
    * Builds a fresh map from every page other than current and stores it as the loader. With the
    * guard off, a second call replaces the earlier map.
    */
   public final void refresh(ClassContext context) {
      if (!assertionsOff && !this.hasCurrent()) {
         throw new AssertionError();
      } else {
         final LinkMap map = Relation.create();
         this.forEachExceptCurrent((Consumer<ElementInfo>)(page -> this.loadInto(context, map, page)));
         this.setLoader(map);
      }
   }

   /**
    * Appends the other list's pages and keeps duplicates. current, loader and owner stay as they
    * were.
    */
   public final void absorb(PageList list) {
      this.pages.addAll(list.pages);
   }

   public final void forEachExceptCurrent(Consumer visitor) {
      if (!assertionsOff && !this.hasCurrent()) {
         throw new AssertionError();
      } else {
         for (ElementInfo page : (LinkedList<ElementInfo>)this.pages) {
            // This is an identity comparison, so a distinct page that is equal to current is still
            // visited.
            if (page != this.current) {
               visitor.accept(page);
            }
         }
      }
   }

   private final boolean isNotCurrent(ElementInfo element) {
      return element != this.current;
   }

   @Override
   public final int size() {
      return this.pages.size();
   }

   @Override
   public final boolean isEmpty() {
      return this.pages.isEmpty();
   }

   @Override
   public final boolean contains(Object element) {
      return this.pages.contains(element);
   }

   @Override
   public final Iterator iterator() {
      return this.pages.iterator();
   }

   @Override
   public final void clear() {
      this.pages.clear();
   }

   /**
    * Throws NoSuchElementException on an empty list. It leaves current set even when the removed
    * page was current.
    */
   public final ElementInfo removeLastPage() {
      return (ElementInfo)this.pages.removeLast();
   }

   @Override
   public final Object[] toArray() {
      return this.pages.toArray();
   }

   @Override
   public final boolean remove(Object element) {
      return this.pages.remove(element);
   }

   @Override
   public final boolean containsAll(Collection elements) {
      return this.pages.containsAll(elements);
   }

   public final boolean hasAtMostOne() {
      // True for zero or one page.
      return this.pages.size() < 2;
   }

   @Override
   public final boolean addAll(Collection elements) {
      return this.pages.addAll(elements);
   }

   @Override
   public final boolean add(Object element) {
      // The cast means any element that is not an ElementInfo throws ClassCastException.
      return this.pages.add((ElementInfo)element);
   }

   @Override
   public final boolean retainAll(Collection elements) {
      return this.pages.retainAll(elements);
   }

   @Override
   public final boolean removeAll(Collection elements) {
      return this.pages.removeAll(elements);
   }

   @Override
   public final boolean removeIf(Predicate filter) {
      return this.pages.removeIf(filter);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      return this.pages.toArray(array);
   }

   public PageList() {
      this.pages = new LinkedList();
   }

   public PageList(Iterable pages) {
      this();
      Checks2.copyInto(pages, this.pages);
   }

   public PageList(ElementInfo page) {
      this();
      this.addPage(page);
   }
}
