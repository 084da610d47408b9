package flow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bytecode.ClassTransforms;
import app.bytecode.MethodHolder;
import classfile.MethodEmitter;
import app.writer.Ref;
import app.writer.TypeDescriptor;

/**
 * A flow node that describes a program function.
 */
public class Assembly extends Node {
  public final Program program;
  public final List<String> constants = new ArrayList<>();
  public int maxLocals = 0;
  public int maxStack = 0;
  /** The class writer takes it as the method's access keywords ("public static"). */
  public String className;
  public String signature;
  public MethodEmitter writer;
  /**
   * Null until the first addJump. getJump and getJumps treat that state as having no jumps.
   */
  public Map<Integer, Handle> jumps;
  public int offset = 0;
  public MethodHolder pending;

  /** Labels for the data of the function. */
  public final List<Label> labels = new ArrayList<>();

  /** Try catch blocks for the function. */
  public final List<TryCatch> tryCatchBlocks = new ArrayList<>();

  /** Map used for resolving label names. */
  public final Map<String, Label> labelMap = new HashMap<>();

  /**
   * Create a new code node.
   *
   * @param program the program this belongs to
   */
  public Assembly(Program program) {
    this.program = program;
  }

  /** Advances the offset and writes the pending frame, if any. */
  public void flush() {
    // Incremented on every flush, with or without a pending frame, so offset counts flushes.
    offset++;

    // Write the pending frame
    if (pending != null) {
      ClassTransforms.emitMethod(this, pending);
      pending = null;
    }
  }

  public Label findLabel(int offset) {
    // Linear search that returns the first label at that position. Unplaced labels sit at -1, so
    // an offset of -1 matches them.
    for (Label label : labels) {
      if (label.getPosition() == offset) {
        return label;
      }
    }
    return null;
  }

  /**
   * Adds a new jump handle to the function.
   *
   * @param jump the jump
   */
  public void addJump(Handle jump) {
    if (jumps == null) {
      jumps = new HashMap<>();
    }
    // Keyed by the handle's access value, so a later handle with the same value replaces the
    // earlier one.
    jumps.put(jump.getAccess(), jump);
  }

  /** @return the writer used for the code node */
  public MethodEmitter getWriter() {
    if (writer == null) {
      // Created on first use and then reused by createInvocation and createField.
      writer = ClassTransforms.createReader(this);
    }
    return writer;
  }

  /**
   * Gets a jump handle by id.
   *
   * @param index the id
   * @return the jump
   */
  public Handle getJump(int index) {
    if (jumps == null) {
      return null;
    }
    return jumps.get(index);
  }

  /** @return the currently allocated jump handles */
  public Collection<Handle> getJumps() {
    if (jumps == null) {
      // The empty list cannot be modified. Otherwise the live values view of the map is returned.
      return Collections.emptyList();
    }
    return jumps.values();
  }

  /**
   * Adds a new label to the function.
   *
   * @param label the label to add
   */
  public void addLabel(Label label) {
    // The list keeps every added label, while the map keeps only the last one per name.
    labels.add(label);
    labelMap.put(label.getName(), label);
  }

  /** @return the generic signature of the method, or null */
  public String getSignature() {
    return signature;
  }

  /** @return the currently assigned class name */
  public String getClassName() {
    return className;
  }

  /**
   * Sets the maximum stack length.
   *
   * @param value the stack length
   */
  public void setMaxStack(int value) {
    this.maxStack = value;
  }

  /**
   * Appends a string to the constants.
   *
   * @param constant the constant
   */
  public void addConstant(String constant) {
    constants.add(constant);
  }

  /** @return the amount of locals pre allocated */
  public int getMaxLocals() {
    return maxLocals;
  }

  /**
   * Gets the max stack size.
   *
   * @return the maximum length of the operand stack
   */
  public int getMaxStack() {
    return maxStack;
  }

  /**
   * Gets a label by name.
   *
   * @param success the label name
   * @return the label
   */
  public Label getLabel(String success) {
    return labelMap.get(success);
  }

  /** @return the parent program */
  public Program getProgram() {
    return program;
  }

  /**
   * Sets the pending frame.
   *
   * @param builder the builder
   */
  public void setPendingFrame(MethodHolder builder) {
    this.pending = builder;
  }

  /** @return the constants of the code node */
  public List<String> getConstants() {
    return constants;
  }

  /** @return the try catch blocks */
  public List<TryCatch> getTryCatchBlocks() {
    return tryCatchBlocks;
  }

  /**
   * Adds a new try catch block to the node.
   *
   * @param block the block to add
   */
  public void addTryCatch(TryCatch block) {
    tryCatchBlocks.add(block);
  }

  @Override
  public Ref createInvocation(int op, TypeDescriptor type, String name, boolean isStatic) {
    return getWriter().newInvocation(op, type, name, isStatic);
  }

  /** @return the number of times the node has been flushed */
  @SuppressWarnings("unused")
  public int getOffset() {
    return offset;
  }

  @Override
  public Ref createField(String name, boolean method) {
    return getWriter().newField(name, method);
  }

  /**
   * Sets the new class name.
   *
   * @param newClassName the new class name
   */
  public void setClassName(String newClassName) {
    this.className = newClassName;
  }

  /**
   * Sets the new maximum pre woven locals.
   *
   * @param locals the max locals
   */
  public void setMaxLocals(int locals) {
    this.maxLocals = locals;
  }
}
