package app.defaults;

/** The name of a table's column; no file reads one. */
public interface ColumnName {
}
