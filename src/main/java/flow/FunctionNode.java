package flow;

import app.bytecode.ClassTransforms;
import classfile.FieldEmitter;
import app.writer.Ref;
import app.writer.TypeDescriptor;

/**
 * A node within a flow program.
 */
public class FunctionNode extends Node {
  public final Program program;
  public FieldEmitter function;
  public Object value;
  public String name2;
  /**
   * The class writer takes the access flags from getOwner, the field's name from getDescriptor and
   * its type descriptor from getTypeDescriptor.
   */
  public int access;
  public String typeDescriptor;
  public String signature;

  /**
   * Creates a new function node with a parent
   *
   * @param program the parent program
   */
  public FunctionNode(Program program) {
    this.program = program;
  }

  /**
   * Create a function using the base of this node.
   *
   * @return the function
   */
  public FieldEmitter getFunction() {
    // Created on first use and then reused. Building it also creates the program's class writer if
    // that does not exist yet.
    if (function == null) {
      function = ClassTransforms.createTransformedReader(program.getClassWriter(), this);
    }
    return function;
  }

  /** @return the access flags of the field */
  public int getOwner() {
    return access;
  }

  /** @return the type descriptor of the field */
  public String getTypeDescriptor() {
    return typeDescriptor;
  }

  /** @return the generic signature of the field, or null */
  public String getSignature() {
    return signature;
  }

  @SuppressWarnings("unused")
  public Object getValue() {
    return value;
  }

  @Override
  public Ref createInvocation(int op, TypeDescriptor type, String name, boolean ifc) {
    // Delegates to the function writer, so the first invocation or field request triggers its
    // creation.
    return getFunction().newInvocation(op, type, name, ifc);
  }

  @Override
  public Ref createField(String name, boolean method) {
    return getFunction().newField(name, method);
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /**
   * Sets the secondary name of the node.
   *
   * @param name2 the secondary name
   */
  public void setName2(String name2) {
    this.name2 = name2;
  }

  /**
   * Gets the secondary name of the node.
   *
   * @return the secondary name
   */
  public String getName2() {
    return name2;
  }
}
