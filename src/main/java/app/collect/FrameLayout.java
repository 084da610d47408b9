/*
 * Holds byte offsets for one output layout: eight final section offsets computed from analysis
 * counts, and twelve settable offsets that start at -1 for unset. computeLayout places the
 * sections in order, each starting where the previous one ends. When checks run, most setters
 * require their offset still to be -1, so each is set once before its getter reads it, and
 * getExtentSize needs touch to have stored importOffset first. Every check runs only when
 * assertionsOff is false.
 */
package app.collect;

public final class FrameLayout {
  /**
   * A constant true, so every check of the form !(assertionsOff || cond) passes without testing
   * cond; setting it false turns failed conditions into assertion errors.
   */
  private static final boolean assertionsOff = true;

  /**
   * -1 marks an offset that has not been set; isValidOffset rejects it.
   */
  public int packageOffset = -1;
  public int classOffset = -1;
  public int importOffset = -1;
  public int abstractOffset = -1;
  public int funOffset = -1;
  public int continueOffset = -1;
  public int dataOffset = -1;
  public int catchOffset = -1;
  public int staticOffset = -1;
  public int strictfpOffset = -1;
  public int synchronizedOffset = -1;
  public int nativeOffset = -1;

  /**
   * Each section starts at the previous start plus its entry count times a fixed size: 4 bytes per
   * string id and type id, 12 per proto id, 8 per field id and method id, 32 per class def, 4 per
   * call site id and 8 per method handle, beginning at 112.
   */
  public static FrameLayout computeLayout(Analysis analysis) {
    // E.g. 10 string ids give headerOffset 112 + 40 = 152, and then 5 type ids give fieldsOffset
    // 152 + 20 = 172.
    int headerOffset = 112 + analysis.stringIds().size() * 4;
    int fieldsOffset = headerOffset + analysis.typeIds().size() * 4;
    int methodsOffset = fieldsOffset + analysis.protoIds().size() * 12;
    int attributesOffset = methodsOffset + analysis.fieldIds().size() * 8;
    int codeOffset = attributesOffset + analysis.methodIds().size() * 8;
    int exceptionsOffset = codeOffset + analysis.classDefs().length * 32;
    int innerClassesOffset = exceptionsOffset + analysis.callSiteIds().size() * 4;
    // The last argument is endOffset, the first byte after the method handle entries.
    return new FrameLayout(
        headerOffset,
        fieldsOffset,
        methodsOffset,
        attributesOffset,
        codeOffset,
        exceptionsOffset,
        innerClassesOffset,
        innerClassesOffset + analysis.methodHandles().size() * 8);
  }

  public FrameLayout(
      int headerOffset,
      int fieldsOffset,
      int methodsOffset,
      int attributesOffset,
      int codeOffset,
      int exceptionsOffset,
      int innerClassesOffset,
      int endOffset) {
    this.headerOffset = headerOffset;
    this.fieldsOffset = fieldsOffset;
    this.methodsOffset = methodsOffset;
    this.attributesOffset = attributesOffset;
    this.codeOffset = codeOffset;
    this.exceptionsOffset = exceptionsOffset;
    this.innerClassesOffset = innerClassesOffset;
    this.endOffset = endOffset;
    // With checks on, these require 112 <= headerOffset, each section start no lower than the one
    // before up to codeOffset, and codeOffset, exceptionsOffset and innerClassesOffset no higher
    // than endOffset.
    if (!(assertionsOff || 112 <= headerOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || headerOffset <= fieldsOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || fieldsOffset <= methodsOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || methodsOffset <= attributesOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || attributesOffset <= codeOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || codeOffset <= endOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || exceptionsOffset <= endOffset)) {
      throw new AssertionError();
    }
    if (!(assertionsOff || innerClassesOffset <= endOffset)) {
      throw new AssertionError();
    }
  }

  public final int endOffset;

  public final int exceptionsOffset;

  public final int innerClassesOffset;

  public final int methodsOffset;

  public final int headerOffset;

  public final int attributesOffset;

  public final int fieldsOffset;

  public final int codeOffset;

  /**
   * Set-once rule: with checks on, setting an offset that is already set fails; the same holds for
   * the setters below except setClassOffset and touch.
   */
  public final void setStaticOffset(int staticOffset) {
    if (!(assertionsOff || this.staticOffset == -1)) {
      throw new AssertionError();
    }
    this.staticOffset = staticOffset;
  }

  public final void setClassOffset(int classOffset) {
    this.classOffset = classOffset;
  }

  public final void setStrictfpOffset(int strictfpOffset) {
    if (!(assertionsOff || this.strictfpOffset == -1)) {
      throw new AssertionError();
    }
    this.strictfpOffset = strictfpOffset;
  }

  /**
   * Getters for the static, fun, continue, native and abstract offsets pass true to isValidOffset
   * and so also demand a multiple of 4; package, strictfp, catch, synchronized and data only
   * demand that the offset is set.
   */
  public final int getStaticOffset() {
    if (!(assertionsOff || isValidOffset(staticOffset, true))) {
      throw new AssertionError();
    }
    return staticOffset;
  }

  public final void setPackageOffset(int packageOffset) {
    if (!(assertionsOff || this.packageOffset == -1)) {
      throw new AssertionError();
    }
    this.packageOffset = packageOffset;
  }

  public final int getClassOffset() {
    return classOffset;
  }

  public final int getStrictfpOffset() {
    if (!(assertionsOff || isValidOffset(strictfpOffset, false))) {
      throw new AssertionError();
    }
    return strictfpOffset;
  }

  /**
   * Gives importOffset minus endOffset, expected to be a multiple of 4; e.g. importOffset 200 and
   * endOffset 180 give 20. If touch was never called, the -1 default yields a negative size.
   */
  public final int getExtentSize() {
    int result = importOffset - endOffset;
    if (!(assertionsOff || result % 4 == 0)) {
      throw new AssertionError();
    }
    return result;
  }

  /**
   * False for the unset marker -1; when isOffsetModifier is true, also false for offsets not
   * divisible by 4, e.g. 6 fails with true but passes with false.
   */
  public static boolean isValidOffset(int offset, boolean isOffsetModifier) {
    if (offset == -1) {
      return false;
    }
    if (isOffsetModifier && offset % 4 != 0) {
      return false;
    }
    return true;
  }

  public final void setAbstractOffset(int abstractOffset) {
    if (!(assertionsOff || this.abstractOffset == -1)) {
      throw new AssertionError();
    }
    this.abstractOffset = abstractOffset;
  }

  /**
   * Stores importOffset with no set-once check, so later calls overwrite it; getExtentSize reads
   * it.
   */
  public final void touch(final int importOffset) {
    this.importOffset = importOffset;
  }

  public final void setDataOffset(int dataOffset) {
    if (!(assertionsOff || this.dataOffset == -1)) {
      throw new AssertionError();
    }
    this.dataOffset = dataOffset;
  }

  public final void setSynchronizedOffset(int synchronizedOffset) {
    if (!(assertionsOff || this.synchronizedOffset == -1)) {
      throw new AssertionError();
    }
    this.synchronizedOffset = synchronizedOffset;
  }

  public final void setCatchOffset(int catchOffset) {
    if (!(assertionsOff || this.catchOffset == -1)) {
      throw new AssertionError();
    }
    this.catchOffset = catchOffset;
  }

  public final void setNativeOffset(int nativeOffset) {
    if (!(assertionsOff || this.nativeOffset == -1)) {
      throw new AssertionError();
    }
    this.nativeOffset = nativeOffset;
  }

  public final int getPackageOffset() {
    if (!(assertionsOff || isValidOffset(packageOffset, false))) {
      throw new AssertionError();
    }
    return packageOffset;
  }

  public final int getFunOffset() {
    if (!(assertionsOff || isValidOffset(funOffset, true))) {
      throw new AssertionError();
    }
    return funOffset;
  }

  public final int getCatchOffset() {
    if (!(assertionsOff || isValidOffset(catchOffset, false))) {
      throw new AssertionError();
    }
    return catchOffset;
  }

  public final int getSynchronizedOffset() {
    if (!(assertionsOff || isValidOffset(synchronizedOffset, false))) {
      throw new AssertionError();
    }
    return synchronizedOffset;
  }

  public final int getContinueOffset() {
    if (!(assertionsOff || isValidOffset(continueOffset, true))) {
      throw new AssertionError();
    }
    return continueOffset;
  }

  public final void setFunOffset(int funOffset) {
    if (!(assertionsOff || this.funOffset == -1)) {
      throw new AssertionError();
    }
    this.funOffset = funOffset;
  }

  public final void ignoreOffset(int offset) {
    // The value is not stored.
  }

  public final void setContinueOffset(final int continueOffset) {
    if (!(assertionsOff || this.continueOffset == -1)) {
      throw new AssertionError();
    }
    this.continueOffset = continueOffset;
  }

  public final int getImportOffset() {
    return importOffset;
  }

  public final int getNativeOffset() {
    if (!(assertionsOff || isValidOffset(nativeOffset, true))) {
      throw new AssertionError();
    }
    return nativeOffset;
  }

  public final int getAbstractOffset() {
    if (!(assertionsOff || isValidOffset(abstractOffset, true))) {
      throw new AssertionError();
    }
    return abstractOffset;
  }

  public final int getDataOffset() {
    if (!(assertionsOff || isValidOffset(dataOffset, false))) {
      throw new AssertionError();
    }
    return dataOffset;
  }
}
