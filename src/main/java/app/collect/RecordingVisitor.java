/*
 * Collects visitor callbacks into lists, one per kind. Names and values keep the strings passed
 * in, while fields, types, constructors and methods each gain a new entry object that is built
 * without the call's arguments. Each list stays null until the first call of its kind and then
 * starts with room for five elements, so readers must check for null. Source and end callbacks are
 * ignored.
 */
package app.collect;

import java.util.ArrayList;

public final class RecordingVisitor extends ModuleVisitor {
  public ArrayList types;
  public ArrayList fields;
  public ArrayList constructors;
  public ArrayList methods;
  public ArrayList names;
  public ArrayList values;

  @Override
  public void addSource(String source) {
  }

  @Override
  public void addName(String simpleName) {
    if (names == null) {
      names = new ArrayList<>(5);
    }
    names.add(simpleName);
  }

  @Override
  public void addValue(String value) {
    if (values == null) {
      values = new ArrayList<>(5);
    }
    values.add(value);
  }

  @Override
  public void visitEnd() {
  }

  @Override
  public void addField(int kind, String descriptor, String value) {
    if (fields == null) {
      fields = new ArrayList<>(5);
    }
    // The kind, descriptor and value are not passed to the entry.
    fields.add(new FieldEntry());
  }

  @Override
  public void addType(String descriptor, int typeRef, String... comparandDims) {
    if (types == null) {
      types = new ArrayList<>(5);
    }
    Checks.verify(comparandDims);
    types.add(new TypeEntry());
  }

  @Override
  public void addConstructor(String comparand, int dims, String... nestedClasses) {
    if (constructors == null) {
      constructors = new ArrayList<>(5);
    }
    Checks.verify(nestedClasses);
    constructors.add(new ConstructorEntry());
  }

  @Override
  public void addMethod(String name, String... comparand) {
    if (methods == null) {
      methods = new ArrayList<>(5);
    }
    Checks.verify(comparand);
    methods.add(new RuleConstants());
  }
}
