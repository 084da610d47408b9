/*
 * Worklist that queues each value at most once: add enqueues an element only when the member set
 * accepts it. takeFirst removes from the queue but never from members, so an element already taken
 * is refused by later add calls. The lower-level methods touch one side only, letting callers mark
 * members without queueing or queue without checking.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderedSet<T> {
    public final ArrayDeque queue;
    public final Set/*<T>*/ members;
    
    public static <T> OrderedSet<T> create() {
        return new OrderedSet(1);
    }
    
    public static <T> OrderedSet<T> createOrdered() {
        return new OrderedSet(2);
    }
    
    // policy 1 uses a HashSet for the members, any other value Sets.newSet()
    public OrderedSet(int policy) {
        this.queue = new ArrayDeque<>();
        this.members = policy == 1 ? new HashSet<>() : Sets.newSet();
    }
    
    /**
     * The given set is used as members directly, so anything already in it counts as seen and is
     * never queued by add.
     */
    public OrderedSet(Set/*<T>*/ source) {
        this.queue = new ArrayDeque<>();
        this.members = source;
    }
    
    public static <T> OrderedSet<T> fromIterable(Iterable<T> values) {
        OrderedSet<T> set = create();
        set.fillFrom(values);
        return set;
    }
    
    public static OrderedSet wrap(Set source) {
        return new OrderedSet(source);
    }
    
    /**
     * With assertions disabled, taking from an empty queue fails in ArrayDeque.removeFirst with
     * NoSuchElementException.
     */
    public T takeFirst() {
        assert hasElements();
        return (T) queue.removeFirst();
    }
    
    public boolean hasElements() {
        return queue.isEmpty() == false;
    }
    
    public boolean add(T x) {
        if (members.add(x)) {
            queue.addLast(x);
            return true;
        }
        return false;
    }
    
    public static OrderedSet ofOrderedElement(Object elem) {
        OrderedSet set = createOrdered();
        set.add(elem);
        return set;
    }
    
    public static OrderedSet ofHashElement(Object elem) {
        OrderedSet set = create();
        set.add(elem);
        return set;
    }
    
    public static OrderedSet ofSetAndElement(Set set, Object e) {
        OrderedSet that = wrap(set);
        that.add(e);
        return that;
    }
    
    public static OrderedSet fromCollection(Collection col) {
        OrderedSet set = createOrdered();
        set.fillFrom(col);
        return set;
    }
    
    public void fillFrom(Iterable<? extends T> iterable) {
        iterable.forEach(this::add);
    }
    
    /**
     * Members added here are never queued, and add later refuses them.
     */
    public final void addAll(Iterable iterable) {
        iterable.forEach(this::addToSet);
    }
    
    public final void addToSet(Object member) {
        members.add(member);
    }
    
    /**
     * Elements are appended without a membership check, so duplicates can appear in the queue.
     */
    public final void addAllLast(List list) {
        list.forEach(queue::addLast);
    }

    public final void addLast(Object element) {
        queue.addLast(element);
    }
    
    public final boolean contains(Object member) {
        return members.contains(member);
    }
    
    public final Set getMembers() {
        return members;
    }

    /**
     * The view covers every member ever added, including elements already taken from the queue.
     */
    public Set<T> asUnmodifiableSet() {
        return Collections.unmodifiableSet(members);
    }
}
