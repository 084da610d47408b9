package flow;

import java.util.ArrayList;
import java.util.List;

import app.bytecode.ClassTransforms;
import classfile.ClassEmitter;
import app.writer.Ref;
import app.writer.TypeDescriptor;

/**
 * A flow node that describes a program class.
 */
public class Program extends Node {
  /**
   * These lists are returned directly by their getters, so callers modify the program's own lists.
   */
  public final List<String> interfaces = new ArrayList<>();
  public final List<FunctionNode> functions = new ArrayList<>();
  public final List<Assembly> assemblies = new ArrayList<>();
  /**
   * Stays DISABLE until setComputeMode is called.
   */
  public ComputeMode computeMode = ComputeMode.DISABLE;
  public ClassEmitter classWriter;
  public int access;
  public String superName;
  public String className;
  /** The class's access flags; access holds the class file version. */
  public int flags;
  public String signature;

  /**
   * Gets the writer for the class, creating it on first use.
   *
   * @return the writer for the class
   */
  public ClassEmitter getClassWriter() {
    // Created on first use. createInvocation and createField also go through this method.
    if (classWriter == null) {
      classWriter = ClassTransforms.createClassWriter(this);
    }
    return classWriter;
  }

  /** @return the access flags of the class */
  public int getFlags() {
    return flags;
  }

  /** @return the generic signature of the class, or null */
  public String getSignature() {
    return signature;
  }

  /** @return the compute mode to use */
  public ComputeMode getComputeMode() {
    return computeMode;
  }

  /** @return if there exists a non empty class writer */
  @SuppressWarnings("unused")
  public boolean hasClassWriter() {
    return classWriter != null;
  }

  /** Sets the name of the class. */
  public void setClassName(String className) {
    this.className = className;
  }

  /** @return the functions of the node */
  public List<FunctionNode> getFunctions() {
    return functions;
  }

  /**
   * Gets the interfaces of the class.
   *
   * @return the interfaces
   */
  public List<String> getInterfaces() {
    return interfaces;
  }

  /** @return the name of the class */
  @SuppressWarnings("unused")
  public String getClassName() {
    return className;
  }

  /**
   * Sets the access levels for the program.
   *
   * @param access the access levels
   */
  public void setAccess(int access) {
    this.access = access;
  }

  /**
   * Sets the super name for the class.
   *
   * @param superName the super class name
   */
  public void setSuperName(String superName) {
    this.superName = superName;
  }

  /** Gets the currently registered access value for the program */
  @SuppressWarnings("unused")
  public int getAccess() {
    return access;
  }

  /**
   * Converts the class node into a byte array.
   *
   * @return the class, as bytes
   */
  public byte[] toBytes() {
    // Reads the field directly, so the class writer must already exist, for example through
    // getClassWriter or an earlier invocation or field request.
    return classWriter.toByteArray();
  }

  /** @return the super name of the program */
  @SuppressWarnings("unused")
  public String getSuperName() {
    if (superName == null) {
      // A missing super name is reported as the root class but is not stored.
      return "java/lang/Object";
    }
    return superName;
  }

  /** @return the assemblies of the node */
  @SuppressWarnings("unused")
  public List<Assembly> getAssemblies() {
    return assemblies;
  }

  @Override
  public Ref createInvocation(int op, TypeDescriptor type, String name, boolean isStatic) {
    return getClassWriter().newInvocation(op, type, name, isStatic);
  }

  /**
   * Sets the compute mode.
   *
   * @param newClassName the new compute mode
   */
  public void setComputeMode(ComputeMode newClassName) {
    this.computeMode = newClassName;
  }

  @Override
  public Ref createField(String name, boolean method) {
    return getClassWriter().newField(name, method);
  }
}
