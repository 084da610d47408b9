/*
 * Builds a RecordTable from key and value lists using copy-on-write. Bit 0x1 of flags is set only
 * while keys is a private ArrayList this builder may change; bit 0x2 does the same for values.
 * mergeEntry and the add methods copy a list before their first write. buildPartial freezes owned
 * lists and hands them to the result, so a built table's lists stay fixed under later builder
 * changes.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class ListBuilder extends AbstractBuilder {
  /**
   * Starts as the shared immutable empty list, with its ownership bit clear, so the first add
   * copies it into an ArrayList.
   */
  public List keys = Collections.emptyList();
  public List values = Collections.emptyList();
  public int flags;

  public static ListBuilder create() { return new ListBuilder(); }

  public final ListBuilder mergeEntry(RecordTable o) {
    // The comparison is by identity, so merging the default empty table changes nothing, not even
    // unknown fields.
    if (o == RecordTable.empty()) return this;

    if (!RecordTable.getKeys(o).isEmpty()) {
      // When this list is empty, the other table's list is shared, not copied, and the bit is
      // cleared so a later write copies first.
      if (keys.isEmpty()) {
        keys = RecordTable.getKeys(o);
        flags &= ~0x00000001;
      } else {
        // For example, merging tables with 2 and then 3 keys shares the first list, then copies it
        // on the second merge and appends, giving 5 keys.
        if ((flags & 0x00000001) != 0x00000001) {
          keys = new ArrayList(keys);
          flags |= 0x00000001;
        }
        keys.addAll(RecordTable.getKeys(o));
      }
    }
    if (!RecordTable.getValues(o).isEmpty()) {
      if (values.isEmpty()) {
        values = RecordTable.getValues(o);
        flags &= ~0x00000002;
      } else {
        if ((flags & 0x00000002) != 0x00000002) {
          values = new ArrayList(values);
          flags |= 0x00000002;
        }
        values.addAll(RecordTable.getValues(o));
      }
    }

    // Unknown fields are concatenated even when o had no keys or values.
    setUnknownFields(getUnknownFields().concat(RecordTable.getUnknownFields(o)));
    return this;
  }

  @Override public final AbstractBuilder mergeFrom(GeneratedMessageBase v) {
    return mergeEntry((RecordTable) v);
  }

  @Override public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseException2 {
    RecordTable parsed = null;
    try {
      parsed = (RecordTable) RecordTable.parser.parsePartialFrom(input, extensionRegistry);
      return this;
    } catch (ParseException2 e) {
      parsed = (RecordTable) e.getUnfinishedMessage();
      throw e;
    } finally {
      // The finally merges whatever was parsed, so on ParseException2 the partial message from
      // getUnfinishedMessage is still merged before the exception propagates.
      if (parsed != null) {
        mergeEntry(parsed);
      }
    }
  }

  @Override public final Built build() {
    // buildPartial runs first, so a build that fails the initialization check has still frozen the
    // lists.
    RecordTable built = buildPartial();
    if (!built.isInitialized()) {
      throw new InvalidMessageException();
    }
    return built;
  }

  @Override public final Object clone() {
    // buildPartial freezes this builder's lists, so the copy shares them until either side adds.
    return new ListBuilder().mergeEntry(buildPartial());
  }

  public final RecordTable buildPartial() {
    RecordTable result = new RecordTable(this);
    // The list is frozen, and its flag cleared, before the result holds it. Later adds on this
    // builder then copy instead of changing the built RecordTable.
    if ((flags & 0x00000001) == 0x00000001) {
      keys = Collections.unmodifiableList(keys);
      flags &= ~0x00000001;
    }
    RecordTable.setKeys(result, keys);
    if ((flags & 0x00000002) == 0x00000002) {
      values = Collections.unmodifiableList(values);
      flags &= ~0x00000002;
    }
    RecordTable.setValues(result, values);
    return result;
  }

  public final void addAllKeys(ArrayList values) {
    // The copy is made before the null checks, so a null element throws with keys already copied
    // but nothing appended.
    if ((flags & 0x00000001) != 0x00000001) {
      keys = new ArrayList(keys);
      flags |= 0x00000001;
    }
    Collection overlay = keys;
    for (Object value : values) {
      // Every element is checked before addAll, so a null anywhere appends none of them.
      Objects.requireNonNull(value);
    }
    overlay.addAll(values);
  }

  public final void addAllValues(LinkedHashSet values) {
    if ((flags & 0x00000002) != 0x00000002) {
      this.values = new ArrayList(this.values);
      flags |= 0x00000002;
    }
    Collection overlay = this.values;
    if (values instanceof Collection) {
      // All elements are null-checked before any is appended.
      for (Object value : values) {
        Objects.requireNonNull(value);
      }
      overlay.addAll(values);
    } else {
      for (Object value : values) {
        Objects.requireNonNull(value);
        overlay.add(value);
      }
    }
  }
}
