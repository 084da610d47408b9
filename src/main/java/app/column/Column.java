package app.column;

/** A column of a table (BaseTableBuilder.createColumn). */
public abstract class Column {
}
