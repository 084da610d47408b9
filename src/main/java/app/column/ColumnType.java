package app.column;

/** The type of a table's column; no file reads one. */
public interface ColumnType {
}
