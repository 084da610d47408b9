/*
 * Groups Context2 sessions into sections, each section an inner list of sections. It then turns
 * those lists into Section objects that share this writer's allocator, config, layout and options.
 * The constructor opens the first list, so add and addToCurrent have a last list to append to from
 * the start. size counts only what add has put in the current section. buildLast expects exactly
 * one section; buildAll builds one Section per list.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

/** Builds multiple sections. */
public final class SectionWriter {
  private static final boolean $assertionsDisabled = true;
  public final ClassContext allocator;
  public final Config config;
  public final FlowGraph2 layout;
  public final Options options;

  public final ArrayList sections = new ArrayList();
  public int size;

  public SectionWriter(ClassContext allocator, Config config, FlowGraph2 layout, Options options) {
    this.allocator = allocator;
    this.config = config;
    this.layout = layout;
    this.options = options;

    startSection();
  }

  // Starts a new section once the current one would grow past half the size limit (16383 when unset).
  public final SectionWriter add(Context2 session) {
    int n = session.node().measure().size();
    int maxSize = allocator.getPool().limits.maxSize;
    // With maxSize unset (-1) the limit is 16383 / 2 = 8191; size 8000 plus n 300 gives 8300 >
    // 8191, so a new section starts, while size > 0 keeps one oversize session from leaving an
    // empty section behind.
    if (size + n > (maxSize <= -1 ? 16383 : maxSize) / 2 && size > 0) {
      startSection();
    }
    ((List) Lists.lastList(sections)).add(session);
    size += n;
    return this;
  }

  public final Section buildLast(PageList stream, Footer ft) {
    // The flag is fixed true, so neither check runs.
    if (!$assertionsDisabled && !sections.stream().noneMatch(l -> ((List) l).isEmpty())) {
      throw new AssertionError();
    } else if (!$assertionsDisabled && sections.size() != 1) {
      throw new AssertionError();
    }
    List list = (List) Lists.onlyList(sections);
    return new Section(allocator, config, stream, list, layout, options, ft);
  }

  public final void startSection() {
    size = 0;
    sections.add(new ArrayList());
  }

  public final Section build(PageList stream, List sessions) {
    // Sections built this way get a null footer.
    return new Section(allocator, config, stream, sessions, layout, options, null);
  }

  public final List buildAll(PageList stream) {
    if (!$assertionsDisabled && !sections.stream().noneMatch(l -> ((List) l).isEmpty())) {
      throw new AssertionError();
    } else {
      return Lists.mapEach(sections, list -> build(stream, (List) list));
    }
  }

  /**
   * Appends without updating size, so this session does not count toward the split threshold in
   * add.
   */
  public final void addToCurrent(Context2 session) {
    ((List) Lists.lastList(sections)).add(session);
  }
}
