/*
 * Interns shared value objects by key, so equal keys get the same instance, and offers two static
 * factories for handlers. Each getter goes through computeIfAbsent on its own concurrent map,
 * which builds a missing entry from the key and stores it atomically.
 */
package app.collect;

import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

public class CacheRegistry {
  public ConcurrentHashMap<Tag, TypeBinding> typeEntries = new ConcurrentHashMap<>();
  public ConcurrentHashMap<Long, SingleNumberValue> longEntries = new ConcurrentHashMap<>();
  public ConcurrentHashMap<ColumnRef, KeyBinding> keyedEntries = new ConcurrentHashMap<>();
  public ConcurrentHashMap<Integer, IndexNode> intEntries = new ConcurrentHashMap<>();
  
  /**
   * A deferred policy yields a LazyHandler that gets only the source and not the policy; any other
   * policy yields an EagerHandler built from both.
   */
  public static Handler createHandler(Descriptor2 src, HandlerPolicy spec) {
    return spec.isDeferred() ? new LazyHandler(src) : new EagerHandler(src, spec);
  }
  
  public static TypedHandler createTyped(WrapperBase src, Spec spec ) {
    return new TypedHandler(src, spec);
  }
  
  public final IndexNode getIndexed(int index) {
    return intEntries.computeIfAbsent(index, IndexNode::new);
  }
  
  /**
   * Shares its entry with getLong(0L), so both calls return the same object.
   */
  public SingleNumberValue getZero() {
    return getLong(0L);
  }
  
  public final SingleNumberValue getLong(long value) {
    return longEntries.computeIfAbsent(value,SingleNumberValue::new);
  }
  
  public final TypeBinding getByType(Tag type) {
    return typeEntries.computeIfAbsent(type, TypeBinding::new);
  }
  
  public final KeyBinding getByKey(ColumnRef dimension) {
    return keyedEntries.computeIfAbsent(dimension, KeyBinding::new);
  }

}
