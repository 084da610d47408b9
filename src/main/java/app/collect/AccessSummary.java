/*
 * Summarizes the reads and writes of an analysed element as two AccessSets plus a bit mask of
 * modifier flags, tied to an optional base descriptor. Both sets start as the shared unknown
 * marker. The first addRead or addWrite swaps the relevant set for a FrameMap, and only then can
 * it be iterated. Queries combine set contents with flags. merge and copyWith build new summaries
 * rather than changing this one, and forEachUnique walks both sets while sharing one seen-set.
 */
package app.collect;

import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;

public final class AccessSummary {
  /**
   * Shared instance with a null base and both sets unknown; an addRead, addWrite or setter called
   * on it would change it for every user.
   */
  public static final AccessSummary EMPTY = new AccessSummary(null);
  /**
   * Modifier bits are 0x01 public, 0x02 private, 0x04 protected, 0x08 static, 0x10 final and 0x20
   * synchronized, set by the setters below and ORed together by merge.
   */
  public int flags;
  public AccessSet reads;
  public AccessSet writes;
  public Descriptor2 base;

  public AccessSummary(Descriptor2 descriptor2) {
    // Reads and writes begin as the same unknown instance; addRead and addWrite each replace only
    // their own field, so the two never end up sharing a FrameMap.
    this.reads = UnknownAccessSet.INSTANCE;
    this.writes = this.reads;
    this.base = descriptor2;
  }

  /**
   * True when the write set may touch the element, and also whenever the final or protected bit is
   * set, whatever the set holds.
   */
  public final boolean mayAccess(Element element) {
    return this.writes.mayAccess(element) ||  (this.isFinal() || this.isProtected()) ? true : false;
  }

  public final void forEachAccess(Consumer consumer) {
    this.reads.forEachAccess(consumer);
    this.writes.forEachAccess(consumer);
  }

  /**
   * True when any write is recorded or the final or protected bit is set; e.g. flags 0x04 with an
   * empty write set still yields true.
   */
  public final boolean isWriteOnly() {
    return !this.writes.isEmpty() || (this.isFinal() || this.isProtected()) ? true : false;
  }

  /**
   * Both passes share one seen-set, so a descriptor already reported among the reads is skipped
   * among the writes, and the base itself is never passed on.
   */
  public final void forEachUnique(Consumer consumer) {
    Set set = Sets.newSet();
    this.collectIndirect(consumer, this.reads, set);
    this.collectIndirect(consumer, this.writes, set);
  }

  /**
   * True when any read is recorded or any of the static, public, private or synchronized bits is
   * set.
   */
  public final boolean hasUnboundedReads() {
    return !this.reads.isEmpty() || (this.isStatic() || this.isPublic() || this.isPrivate() || this.isSynchronized()) ? true : false;
  }

  /**
   * Keeps this summary's base and ignores the other's; flags are ORed, so public 0x01 merged with
   * final 0x10 gives 0x11 and both isPublic and isFinal report true.
   */
  public final AccessSummary merge(AccessSummary accessSummary) {
    AccessSummary summary = new AccessSummary(this.base);
    summary.flags = this.flags | accessSummary.flags;
    summary.reads = this.reads.merge(accessSummary.reads);
    summary.writes = this.writes.merge(accessSummary.writes);
    return summary;
  }

  /**
   * getClass throws NullPointerException if writes is null. The first write turns the unknown
   * marker into an empty FrameMap; any other non-FrameMap set is left alone and the write is
   * dropped, returning false.
   */
  public final boolean addWrite(Descriptor2 descriptor, Context2 context) {
    this.writes.getClass();

    if ( this.writes instanceof UnknownAccessSet ) {
      this.writes = new FrameMap();
    }
    else {
      this.writes.getClass();
    }
    if ( this.writes instanceof FrameMap ) {
      return this.writes.asFrameMap().addValue(descriptor, context);
    }
    return false;
  }

  /**
   * Unknown sets contribute nothing; a FrameMap filters each descriptor through addIfNew before
   * the consumer sees it; every other set kind throws ValidationException.
   */
  public final void collectIndirect(Consumer consumer, AccessSet accessSet, Set set) {
    accessSet.getClass();

    if ( accessSet instanceof UnknownAccessSet ) {
      return;
    }
    if ( accessSet instanceof FrameMap ) {
      accessSet.asFrameMap().forEachMatching(consumer, (Predicate<Descriptor2>) descriptor2 -> this.addIfNew(set, descriptor2));
    }
    else {
      throw new ValidationException("Should never be iterating the indirect accesses when they are unknown");
    }
  }

  /**
   * Same steps as addWrite applied to the read set; the result is whatever FrameMap.addValue
   * reports.
   */
  public final boolean addRead(Descriptor2 descriptor, Context2 context) {
    this.reads.getClass();

    if ( this.reads instanceof UnknownAccessSet ) {
      this.reads = new FrameMap();
    }
    else {
      this.reads.getClass();
    }
    if ( this.reads instanceof FrameMap ) {
      return this.reads.asFrameMap().addValue(descriptor, context);
    }
    return false;
  }

  /**
   * Produces a separate summary whose base is mapped through the transformer and whose sets are
   * rebuilt by their own copyWith; flags carry over unchanged.
   */
  public final AccessSummary copyWith(Resolver resolver, NodeTransformer transformer) {
    AccessSummary summary = new AccessSummary(transformer.accumulateOne(null, this.base));
    summary.flags = this.flags;
    summary.reads = this.reads.copyWith(resolver, transformer);
    summary.writes = this.writes.copyWith(resolver, transformer);
    return summary;
  }

  /**
   * True only when every write matches and neither the final nor protected bit is set; with either
   * bit set the answer is false even for an all-matching set.
   */
  public final boolean allWritesMatch(Predicate predicate) {
    return this.writes.allMatch(predicate) && !(this.isFinal() || this.isProtected()) ? true : false;
  }

  public final boolean anyWriteMatches(Predicate predicate) {
    return this.writes.anyMatch(predicate);
  }

  /**
   * Read-side counterpart: false whenever the static, public, private or synchronized bit is set.
   */
  public final boolean allReadsMatch(Predicate predicate) {
    return this.reads.allMatch(predicate) && !(this.isStatic() || this.isPublic() || this.isPrivate() || this.isSynchronized()) ? true : false;
  }

  /**
   * Identity check against base; set.add returns false for descriptors already recorded, which is
   * what suppresses repeats.
   */
  private boolean addIfNew(Set set, Descriptor2 descriptor2) {
    return descriptor2 != this.base && set.add(descriptor2);
  }

  public final AccessSet getReads() {
    return this.reads;
  }

  /**
   * Only checks reads for null, throwing if it is, and otherwise answers true even for an unknown
   * set.
   */
  public final boolean hasReads() {
    this.reads.getClass();
    return true;
  }

  public final void setWrites(AccessSet writes) {
    this.writes = writes;
  }

  public final boolean isFinal() {
    return (this.flags & 0x10) != 0;
  }

  public final boolean isStaticOrFinal() {
    return this.isStatic() || this.isFinal();
  }

  public final boolean isStatic() {
    return (this.flags & 0x08) != 0;
  }

  /**
   * Like hasReads, throws only on a null write set and otherwise answers true.
   */
  public final boolean hasWrites() {
    this.writes.getClass();
    return true;
  }

  public final Descriptor2 getBase() {
    return this.base;
  }

  public final void setReads(AccessSet reads) {
    this.reads = reads;
  }

  public final boolean isPrivate() {
    return (this.flags & 0x02) != 0;
  }

  public final boolean isPublic() {
    return (this.flags & 0x01) != 0;
  }

  public final AccessSet getWrites() {
    return this.writes;
  }

  public final boolean isSynchronized() {
    return (this.flags & 0x20) != 0;
  }

  public final boolean isProtected() {
    return (this.flags & 0x04) != 0;
  }

  public final void setProtected() {
    this.flags |= 4;
  }

  public final void setPublic() {
    this.flags |= 1;
  }

  public final void setStatic() {
    this.flags |= 8;
  }

  public final void setPrivate() {
    this.flags |= 2;
  }

  public final void setSynchronized() {
    this.flags |= 0x20;
  }

  public final void setFinal() {
    this.flags |= 0x10;
  }
}
