package app.collect;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.collect.Model.Binding;
import app.collect.Model.Call;
import app.collect.Model.Combination;
import app.collect.Model.Entry;
import app.collect.Model.FieldAccess;
import app.collect.Model.Group;
import app.collect.Model.Member;
import app.collect.Model.Random;
import app.collect.Model.Scope;
import app.collect.Model.Tag;

/// Insertion-ordered indexes that share one size ceiling. Each index is allocated on its first
/// write, and every writer calls `checkCapacity`, which drops the oldest entry once the combined
/// size reaches `limit`. The `assertionsOff` checks guard that contract.
public final class LinkedIndex {
  /**
   * When true, every check guarded by this flag is skipped; set to false, broken contracts throw
   * AssertionError.
   */
  private static final boolean assertionsOff = true;
  /// Maximum combined size across all indices before the eviction chain fires.
  public final int limit;
  /// [Scope] values keyed by [Member].
  public LinkedHashMap ownerIndex;
  /// Pending keys in insertion order.
  public LinkedHashSet pending;
  /// [Binding] values keyed by [Random]; looked up after `nameIndex`.
  public LinkedHashMap pageIndex;
  /// [Scope] values keyed by [Model.MethodTable]; looked up before `classIndex`.
  public LinkedHashMap typeIndex;
  /// [Binding] values keyed by [Random]; looked up before `pageIndex`.
  public LinkedHashMap nameIndex;
  /// [Scope] values keyed by [Model.MethodTable].
  public LinkedHashMap classIndex;
  /// [Combination] values keyed by [Random].
  public LinkedHashMap entryIndex;
  /// [Call] values keyed by [Model.MethodTable].
  public LinkedHashMap extraIndex;
  /**
   * The copying constructor shares this reference rather than copying it, and `merge` expects it
   * already null.
   */
  public Group owner;

  /// Keeps in each index only what it shares with `other`: map entries whose value is the same
  /// instance on both sides, and pending keys as filtered by `Slots`. An index missing on either
  /// side becomes `null`. The owner, entry and extra indexes must already be cleared.
  public void merge(LinkedIndex other) {
    // Values are compared by identity, so an equal but distinct instance on the other side still
    // drops the entry.
    if (ownerIndex != null && other.ownerIndex != null)
      retainSame(ownerIndex, other.ownerIndex);
    else ownerIndex = null;
    if (pageIndex != null && other.pageIndex != null)
      retainSame(pageIndex, other.pageIndex);
    else pageIndex = null;
    if (classIndex != null && other.classIndex != null)
      retainSame(classIndex, other.classIndex);
    else classIndex = null;
    if (pending != null && other.pending != null)
      Slots(pending, other.pending);
    else pending = null;
    if (nameIndex != null && other.nameIndex != null)
      retainSame(nameIndex, other.nameIndex);
    else nameIndex = null;
    if (typeIndex != null && other.typeIndex != null)
      retainSame(typeIndex, other.typeIndex);
    else typeIndex = null;
    // `merge` leaves these three alone, so they must be null before it runs.
    if (!assertionsOff) {
      if (owner != null)
        throw new AssertionError();
      if (entryIndex != null)
        throw new AssertionError();
      if (extraIndex != null)
        throw new AssertionError();
    }
  }

  /// Copies every non-empty index of `index`, if given, into fresh maps; the owner is shared.
  public LinkedIndex(int limit, LinkedIndex index) {
    this(limit);
    // Fresh maps keep later writes to either object apart, though keys and values are shared.
    // Empty source indexes stay null, and nothing is trimmed to `limit` here.
    if (index != null) {
      if (index.ownerIndex != null && !index.ownerIndex.isEmpty()) {
        ownerIndex = new LinkedHashMap();
        ownerIndex.putAll(index.ownerIndex);
      }
      if (index.pageIndex != null && !index.pageIndex.isEmpty()) {
        pageIndex = new LinkedHashMap();
        pageIndex.putAll(index.pageIndex);
      }
      if (index.classIndex != null && !index.classIndex.isEmpty()) {
        classIndex = new LinkedHashMap();
        classIndex.putAll(index.classIndex);
      }
      if (index.pending != null && !index.pending.isEmpty()) {
        pending = new LinkedHashSet();
        pending.addAll(index.pending);
      }
      if (index.nameIndex != null && !index.nameIndex.isEmpty()) {
        nameIndex = new LinkedHashMap();
        nameIndex.putAll(index.nameIndex);
      }
      if (index.typeIndex != null && !index.typeIndex.isEmpty()) {
        typeIndex = new LinkedHashMap();
        typeIndex.putAll(index.typeIndex);
      }
      owner = index.owner;
      if (index.entryIndex != null && !index.entryIndex.isEmpty()) {
        entryIndex = new LinkedHashMap();
        entryIndex.putAll(index.entryIndex);
      }
      if (index.extraIndex != null && !index.extraIndex.isEmpty()) {
        extraIndex = new LinkedHashMap();
        extraIndex.putAll(index.extraIndex);
      }
    }
  }

  /// Creates an empty index with the specified overall ceiling.
  public LinkedIndex(int limit) {
    this.limit = limit;
  }

  /// True when the owner, pending, page, class, name and type indexes are all empty;
  /// the entry and extra indexes are not checked.
  public boolean isEmpty() {
    return (ownerIndex == null || ownerIndex.isEmpty())
            && (pending == null || pending.isEmpty())
            && (pageIndex == null || pageIndex.isEmpty())
            && (classIndex == null || classIndex.isEmpty())
            && (pending == null || pending.isEmpty())
            && (nameIndex == null || nameIndex.isEmpty())
            && (typeIndex == null || typeIndex.isEmpty());
  }

  /// Drops the entries keyed by `varOrBlock`: an [Entry] clears its key from the page, name and
  /// entry indexes; a [FieldAccess] clears its descriptor from the class, type and extra indexes.
  public void removeEntry(Tag varOrBlock) {
    Model.MethodTable descriptor = varOrBlock.descriptor();
    if (varOrBlock instanceof Entry) {
      Block model = varOrBlock.site().body().firstBlock();
      // The key is rebuilt from the descriptor, the site's first block and 0, so only rows stored
      // under that combination are dropped.
      Random mapToKey = new Random(descriptor, model, 0);
      if (pageIndex != null)
        pageIndex.remove(mapToKey);
      if (nameIndex != null)
        nameIndex.remove(mapToKey);
      if (entryIndex != null)
        entryIndex.remove(mapToKey);

    } else if (varOrBlock instanceof FieldAccess) {
      if (classIndex != null)
        classIndex.remove(descriptor);
      removeType(descriptor);
      if (extraIndex != null)
        extraIndex.remove(descriptor);
    }
  }

  /// Removes every owner-index row whose member carries `tk`.
  public void removeByOwner(Token2 tk) {
    if (ownerIndex != null)
      ownerIndex.keySet().removeIf(p -> ownedBy(tk, (Member) p));
  }

  /// Removes every entry-index row whose key has the type `clazzOrLayout`.
  public void removeEntriesFor(Model.MethodTable clazzOrLayout) {
    if (entryIndex != null)
      entryIndex.keySet().removeIf(r -> matchesType(clazzOrLayout, (Random) r));
  }

  /// Drops the extra-index row keyed by `clazzLayout`.
  public void removeExtra(Model.MethodTable clazzLayout) {
    if (extraIndex != null)
      extraIndex.remove(clazzLayout);
  }

  /// Drops the type-index row for `clazzLayout`.
  public void removeType(Model.MethodTable clazzLayout) {
    if (typeIndex != null)
      typeIndex.remove(clazzLayout);
  }

  /// Evicts the `n` oldest entries, draining the indexes in a fixed order.
  /// Routed from `checkCapacity` when the next insertion would otherwise exceed `limit`.
  public void evict(int n) {
    if (!assertionsOff && n <= 0)
      throw new AssertionError();
    if (!assertionsOff && n >= totalSize())
      throw new AssertionError();
    // Indexes drain in this fixed order, each from its head, so owner rows always go before any
    // pending key and extra rows go last. Example: n = 3 with two owner rows removes both, then
    // the first pending key.
    int remaining = n;
    remaining = trimOldest(remaining, ownerIndex);
    if (pending != null && remaining != 0) {
      Iterator it = pending.iterator();
      while (it.hasNext() && remaining > 0) {
        it.next();
        it.remove();
        remaining--;
      }
    }
    remaining = trimOldest(remaining, nameIndex);
    remaining = trimOldest(remaining, typeIndex);
    remaining = trimOldest(remaining, pageIndex);
    remaining = trimOldest(remaining, classIndex);
    remaining = trimOldest(remaining, entryIndex);
    remaining = trimOldest(remaining, extraIndex);
    if (!assertionsOff && remaining != 0)
      throw new AssertionError();
  }

  /// Stores `entry` in the page index under `key`.
  public void putPageIndex(Random key, Binding entry) {
    checkCapacity();
    if (pageIndex == null)
      pageIndex = new LinkedHashMap();
    pageIndex.put(key, entry);
  }

  /// Removes every owner-index row whose member carries `owner` and starts at `start`.
  public void removeMatching(Token2 owner, int start) {
    if (ownerIndex != null)
      ownerIndex.keySet().removeIf(p -> matchesPage(owner, start, (Member) p));
  }

  /// Stores `entry` in the name index. The key must not be in the page index.
  public void putNamed(Random key, Binding entry) {
    checkCapacity();
    if (!assertionsOff) {
      // `findByKey` reads the name index first, so a key held in both would hide its page entry.
      if (pageIndex != null && pageIndex.containsKey(key))
        throw new AssertionError();
    }
    if (nameIndex == null)
      nameIndex = new LinkedHashMap();
    nameIndex.put(key, entry);
  }

  /// Stores `scope` in the class index under `clazzLayout`.
  public void putClassEntry(Model.MethodTable clazzLayout, Scope scope) {
    checkCapacity();
    if (classIndex == null)
      classIndex = new LinkedHashMap();
    classIndex.put(clazzLayout, scope);
  }

  /// Stores `scope` in the type index; the key must not be present yet.
  public void putType(Model.MethodTable clazzOrLayout, Scope scope) {
    checkCapacity();
    if (!assertionsOff) {
      if (typeIndex != null && typeIndex.containsKey(clazzOrLayout))
        throw new AssertionError();
    }
    if (typeIndex == null)
      typeIndex = new LinkedHashMap();
    typeIndex.put(clazzOrLayout, scope);
  }

  /// Adds `key` to the pending set. Returns whether the key was previously absent.
  public boolean addPending(Model.PendingKey key) {
    // The capacity check runs even when `key` is already pending, so a duplicate add can still
    // evict an entry while returning false.
    checkCapacity();
    if (pending == null)
      pending = new LinkedHashSet();
    return pending.add(key);
  }

  /// Stores `entry` under `owner` with capacity enforcement.
  public void putByKey(Member owner, Scope entry) {
    checkCapacity();
    if (ownerIndex == null)
      ownerIndex = new LinkedHashMap();
    ownerIndex.put(owner, entry);
  }

  /// Stores `entry` under `tag`, enforcing capacity first; returns the previous value.
  public Combination putEntry(Random tag, Combination entry) {
    checkCapacity();
    if (entryIndex == null)
      entryIndex = new LinkedHashMap();
    return (Combination) entryIndex.put(tag, entry);
  }

  /// Total entry count across all index tables.
  public int totalSize() {
    // Counts all eight indexes, including the entry and extra indexes that `isEmpty` ignores.
    int sum = sizeOf(ownerIndex) + sizeOf(pageIndex) + sizeOf(classIndex);
    if (pending != null)
      sum += pending.size();
    sum += sizeOf(nameIndex) + sizeOf(typeIndex) + sizeOf(entryIndex) + sizeOf(extraIndex);
    return sum;
  }

  /// Filters `target` through [Predicates#of] applied to membership in `source`.
  public static void Slots(LinkedHashSet target, LinkedHashSet source) {
    target.removeIf(Predicates.of(source::contains));
  }

  /// Fast size accessor for a nullable map.
  public static int sizeOf(LinkedHashMap m) {
    return m != null ? m.size() : 0;
  }

  /// Trims up to `n` oldest keys from `m`, returning the remaining budget.
  /// Insertion order already encodes age, so eviction reads from the head of the map.
  public static int trimOldest(int n, LinkedHashMap m) {
    Iterator it = m != null ? m.keySet().iterator() : null;
    // A null map or a zero budget returns `n` unchanged. Example: n = 3 over a two-key map removes
    // both keys and returns 1.
    if (it != null && n != 0) {
      while (it.hasNext() && n > 0) {
        it.next();
        it.remove();
        n--;
      }
    }
    return n;
  }

  /// True when `tag`'s type is `clazzOrLayout`.
  public static boolean matchesType(Model.MethodTable clazzOrLayout, Random tag) {
    return Random.typeOf(tag) == clazzOrLayout;
  }

  /// True when `member` carries `tk`.
  public static boolean ownedBy(Token2 tk, Member member) {
    return member.token == tk;
  }

  /// True when `tag`'s type is `clazzOrLayout`.
  public static boolean hasType(Model.MethodTable clazzOrLayout, Random tag) {
    return Random.typeOf(tag) == clazzOrLayout;
  }

  /// Ensures total size is within `limit` and evicts one entry if at capacity.
  public void checkCapacity() {
    int total = totalSize();
    if (!assertionsOff && total > limit)
      throw new AssertionError();
    // Evicting one entry at `limit` before every insertion keeps the total at or below `limit`
    // afterwards. Example: limit 4, total 4 drops to 3, then the put brings it back to 4. A put
    // that replaces an existing key leaves the total one below.
    if (total == limit)
      evict(1);
  }

  /// Stores `content` in the extra index under `key`; returns the previous value.
  public Call putData(Model.MethodTable key, Call content) {
    checkCapacity();
    if (extraIndex == null)
      extraIndex = new LinkedHashMap();
    return (Call) extraIndex.put(key, content);
  }

  /// Looks up `tag` in the type index, then in the class index. Null if absent.
  public Binding findByType(Model.MethodTable tag) {
    Binding typeHit = typeIndex != null ? (Binding) typeIndex.get(tag) : null;
    // A null stored in the type index falls through to the class index.
    if (typeHit != null)
      return typeHit;
    return classIndex != null ? (Binding) classIndex.get(tag) : null;
  }

  /// Removes the group's pending key from `index`.
  public static void removePending(LinkedIndex index, Group group) {
    if (index.pending != null)
      index.pending.remove(group.pendingKey());
  }

  /// True when `member` carries `token` and starts at `start`.
  public static boolean matchesPage(Token2 token, int start, Member member) {
    return member.token == token && member.startsAt(start);
  }

  /// Looks up `key` in the name index, then in the page index. Null if absent.
  public Binding findByKey(Random key) {
    Binding nameHit = nameIndex != null ? (Binding) nameIndex.get(key) : null;
    if (nameHit != null)
      return nameHit;
    return pageIndex != null ? (Binding) pageIndex.get(key) : null;
  }

  /// Removes every name-index row whose key has the type `clazzOrLayout`.
  public void removeNamesFor(Model.MethodTable clazzOrLayout) {
    if (nameIndex != null)
      nameIndex.keySet().removeIf(r -> hasType(clazzOrLayout, (Random) r));
  }

  /// Keeps only the entries of `target` whose value is the same instance in `source`.
  public static void retainSame(LinkedHashMap target, LinkedHashMap source) {
    target.entrySet().removeIf(entry -> differs(source, (Map.Entry) entry));
  }

  /// True when `map` does not hold the entry's value instance under the entry's key.
  public static boolean differs(Map map, Map.Entry entry) {
    // A null value is kept even when `map` lacks the key, because `get` then returns null too.
    return map.get(entry.getKey()) != entry.getValue();
  }

  /// Drops the entry and extra indexes.
  public void clearEntries() {
    // Nulled rather than emptied, so the next write allocates fresh maps; `merge` expects both
    // null.
    entryIndex = null;
    extraIndex = null;
  }

  public static int limitOf(LinkedIndex index) {
    return index.limit;
  }

  public void setOwner(Group owner) {
    this.owner = owner;
  }

  /// Looks up `member` in the owner index. Null if absent.
  public Binding findByMember(Member member) {
    return ownerIndex != null ? (Binding) ownerIndex.get(member) : null;
  }

  public void clearOwnerIndex() {
    ownerIndex = null;
  }

  public void clearNameIndex() {
    nameIndex = null;
  }

  public void clearOwner() {
    owner = null;
  }

  public Group getOwner() {
    return owner;
  }

  public void clearTypeIndex() {
    typeIndex = null;
  }
}
