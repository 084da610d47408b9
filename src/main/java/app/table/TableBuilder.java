/*
 * Builds a table whose columns are DataColumn instances kept in a ColumnStore. createColumn both
 * constructs each column and files it in the store at the given position, and getStore runs
 * prepare() before handing the store out.
 */
package app.table;

import app.code.Codes;
import app.column.Column;
import app.column.ColumnStore;
import app.column.ColumnType;
import app.column.DataColumn;
import app.defaults.ColumnName;
import app.defaults.Flags;

public final class TableBuilder extends BaseTableBuilder {
  /**
   * Filled by createColumn; callers reach it through getStore so that prepare() runs first.
   */
  public final ColumnStore store = new ColumnStore(createStore());

  public TableBuilder(
      Schema schema, Flags flags, int slotIndex, Options options) {
    super(schema, flags, slotIndex, options);
  }

  @Override public Column createColumn(
      int position, int slotIndex, ColumnName name, ColumnType type) {
    DataColumn column = new DataColumn(getSchema(), slotIndex, name, type);
    store.add(position, column);
    return column;
  }

  public ColumnStore getStore() {
    prepare();
    return store;
  }

  @Override public String getKindName() {
    return "field";
  }

  @Override public int kind() {
    return 1;
  }

  @Override public String nameOf(int tag) {
    return Codes.nameOf(tag);
  }
}
