package analysis.resolve;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;

import app.collect.Buffer2;
import app.collect.Comparison2;
import app.collect.Resolvable;
import app.collect.Writer2;

/**
 * Two sets of modifier bits: 1 public, 2 private, 4 protected, 8 static, 16 final,
 * 4096 synthetic.
 */
public abstract class FlagSet<T extends FlagSet<T>> implements Resolvable {
  // Fixed to true, so the assertion checks below never fire.
  private static final boolean assertionsOff = true;

  public static final Buffer2 modifierNames =
      Buffer2.of("public", "private", "protected", "static", "final", "synthetic");

  /**
   * Primary flag bits.
   */
  public int flags;

  /**
   * Extended flag bits; the is* queries read these.
   */
  public int extendedFlags;

  /**
   * Both sets are stored as given. The is* queries read only extendedFlags, so a set with only
   * primary bits reports no modifiers.
   */
  public FlagSet(int flags, int extendedFlags) {
    this.flags = flags;
    this.extendedFlags = extendedFlags;
  }

  @Override
  public final String toString() {
    // Names and predicates are paired by index, so both lists must have the same length and order.
    // For example, extendedFlags 9 gives "public static".
    List<String> names = flagNames();
    List<BooleanSupplier> predicates = flagPredicates();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < names.size(); i++) {
      if (predicates.get(i).getAsBoolean()) {
        if (sb.length() > 0) {
          sb.append(' ');
        }
        sb.append(names.get(i));
      }
    }
    return sb.toString();
  }

  public final boolean isNeitherPublicNorPrivate() {
    return !isPublic() && !isPrivate();
  }

  // Getters and setters for various flags:

  public static boolean hasBit(int flags, int mask) {
    return (flags & mask) != 0;
  }

  public final int getFlags() {
    return flags;
  }

  public final int getExtendedFlags() {
    return extendedFlags;
  }

  /**
   * Ranks public 3, protected 2, package 1, private 0, reading extendedFlags only. When several
   * access bits are set, the first check that matches wins, so public outranks the rest.
   */
  public final int accessLevel() {
    if (isPublic()) {
      return 0x3;
    } else if (isProtected()) {
      return 0x2;
    } else if (isPrivate()) {
      return 0;
    } else {
      return 0x1;
    }
  }

  public final boolean isPublicOrPrivate() {
    return accessLevel() == 0x3 || accessLevel() == 0;
  }

  public final void markStatic() {
    extendedFlags |= 8;
  }

  public final void clearSynthetic() {
    clearExtended(4096);
  }

  /**
   * Clears the bit on this object and only then copies it, so both the receiver and the returned
   * copy lose it.
   */
  public final FlagSet withoutSynthetic() {
    clearFlags(4096);
    return copy();
  }

  public void setSynthetic() {
    addFlags(4096);
  }

  public final FlagSet withoutFinalExtended() {
    clearExtended(16);
    return copy();
  }

  /**
   * True when public is set only in extendedFlags, as makePublic leaves it, since makePublic never
   * touches the primary bits.
   */
  public final boolean isExtendedPublic() {
    return !hasBit(flags, 1)
        && hasBit(extendedFlags, 1);
  }

  public final FlagSet withoutFinal() {
    clearFlags(16);
    return copy();
  }

  public final void clearExtended(int mask) {
    extendedFlags &= ~mask;
  }

  public void makePublic() {
    // protected | private
    clearExtended(6);
    extendedFlags |= 1;
  }

  /** Removes the private flag from both flag sets. */
  public void clearPrivate() {
    clearFlags(2);
  }

  public void setStatic() {
    addFlags(8);
  }

  /** Removes the protected flag from both flag sets. */
  public void clearProtected() {
    clearFlags(4);
  }

  public void setPrivate() {
    if (assertionsOff
        || !isPublic() && !isProtected()) {
      addFlags(2);
    } else {
      throw new AssertionError();
    }
  }

  /** Removes the public flag from both flag sets. */
  public void clearPublic() {
    clearFlags(1);
  }

  public void setProtected() {
    if (assertionsOff
        || !isPublic() && !isPrivate()) {
      addFlags(4);
    } else {
      throw new AssertionError();
    }
  }

  public void setPublic() {
    if (assertionsOff
        || !isPrivate() && !isProtected()) {
      addFlags(1);
    } else {
      throw new AssertionError();
    }
  }


  /** True if none of public, private and protected is set. */
  public boolean isPackagePrivate() {
    return !isPublic() && !isPrivate() && !isProtected();
  }

  /** True if the public flag is set. */
  public boolean isPublic() {
    return hasBit(extendedFlags, 1);
  }

  /** True if the private flag is set. */
  public boolean isPrivate() {
    return hasBit(extendedFlags, 2);
  }

  /** True if the protected flag is set. */
  public boolean isProtected() {
    return hasBit(extendedFlags, 4);
  }

  /** True if the static flag is set. */
  public boolean isStatic() {
    return hasBit(extendedFlags, 8);
  }

  /** True if the final flag is set. */
  public boolean isFinal() {
    return hasBit(extendedFlags, 16);
  }

  public boolean isSynthetic() {
    return hasBit(extendedFlags, 4096);
  }

  /**
   * Sets the same bits in both sets, unlike markStatic and makePublic, which change only
   * extendedFlags.
   */
  public final void addFlags(int flag) {
    flags |= flag;
    extendedFlags |= flag;
  }

  public final void clearFlags(int flags) {
    this.flags &= ~flags;
    this.extendedFlags &= ~flags;
  }

  /**
   * Names of the flags, in the order of {@link #flagPredicates()}.
   */
  public Buffer2 flagNames() {
    return modifierNames;
  }

  public Buffer2 flagPredicates() {
    return Buffer2.of(
        (BooleanSupplier) this::isPublic,
        (BooleanSupplier) this::isPrivate,
        (BooleanSupplier) this::isProtected,
        (BooleanSupplier) this::isStatic,
        (BooleanSupplier) this::isFinal,
        (BooleanSupplier) this::isSynthetic);
  }

  public final String describeFlags() {
    List<String> flags = flagNames();
    List<BooleanSupplier> suppliers = flagPredicates();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < flags.size(); i++) {
      // Entries named "super" are skipped. With the base name list, which has no such name, the
      // output equals toString.
      if (suppliers.get(i).getAsBoolean() && !flags.get(i).equals("super")) {
        if (sb.length() > 0) {
          sb.append(' ');
        }
        sb.append(flags.get(i));
      }
    }
    return sb.toString();
  }

  @Override
  public Resolvable asResolvable() {
    return copy();
  }

  /**
   * Returns a copy of this flag set.
   */
  public abstract FlagSet copy();

  @Override
  public final Writer2 writer() {
    // Compares the primary bits first, then the extended bits.
    return FlagSet::registerFlagVisitors;
  }

  public static void registerFlagVisitors(Comparison2 visitors) {
    visitors.withInt((ToIntFunction<FlagSet>) FlagSet::flagsOf)
        .withInt((ToIntFunction<FlagSet>) FlagSet::extendedFlagsOf);
  }

  public static int flagsOf(FlagSet flags) {
    return flags.flags;
  }

  public static int extendedFlagsOf(FlagSet flags) {
    return flags.extendedFlags;
  }

  @Override
  public final int hashCode() {
    // Equal sets always hash equally, but distinct sets can collide. For example, flags 1 with
    // extended 8 and flags 8 with extended 1 both hash to 9.
    return flags | extendedFlags;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof FlagSet) {
      FlagSet other = (FlagSet) obj;
      return flags == other.flags && extendedFlags == other.extendedFlags;
    }
    return false;
  }
}
