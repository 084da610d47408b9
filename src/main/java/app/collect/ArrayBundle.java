/*
 * Holds a major version, two int arrays, name and descriptor arrays, a name, a signature and
 * access flags, all fixed at construction. The constructor turns every null argument into a
 * default, so no instance field is null afterwards. The getters hand back the stored references,
 * and the static defaultInts is filled once at class load.
 */
package app.collect;

import java.util.Arrays;

public final class ArrayBundle {
  public final int getAccessFlags() {
    return accessFlags;
  }

  public static final int[] defaultInts;

  public final String name;

  public final String[] getNames() {
    return names;
  }

  public final String signature;

  public final String getSignature() {
    return signature;
  }

  public final int[] getIntValues() {
    return intValues;
  }

  public final int[] intValues;

  public final int[] secondInts;

  public final int accessFlags;

  public final int majorVersion;

  public final String[] getDescriptors() {
    return descriptors;
  }

  public final String[] names;

  public final int getMajorVersion() {
    return majorVersion;
  }

  /**
   * Arrays passed in are kept as given, not copied, so later changes by the caller show through
   * the fields and getters.
   */
  public ArrayBundle(
      final Integer majorVersion,
      final int[] intArg,
      final int[] secondInts,
      final String[] names,
      final String[] descriptors,
      final String nameStr,
      final String sigStr,
      final Integer accessFlagsArg) {
    super();
    // Defaults: a null version becomes 1, null flags 0, null arrays empty arrays and null strings
    // empty strings.
    this.majorVersion = majorVersion != null ? majorVersion.intValue() : 1;
    this.intValues = intArg != null ? intArg : new int[0];
    this.secondInts = secondInts != null ? secondInts : new int[0];
    this.names = names != null ? names : new String[0];
    this.descriptors = descriptors != null ? descriptors : new String[0];
    this.name = nameStr != null ? nameStr : "";
    this.signature = sigStr != null ? sigStr : "";
    this.accessFlags = accessFlagsArg != null ? accessFlagsArg.intValue() : 0;
  }

  public final String[] descriptors;

  public final int[] getSecondInts() {
    return secondInts;
  }

  public final String getName() {
    return name;
  }

  static {
    final int[] intArg = DefaultValues.instance.ints();
    // Copying gives defaultInts its own array, separate from the one ints() returned.
    defaultInts = Arrays.copyOf(intArg, intArg.length);
  }
}
