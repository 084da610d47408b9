package app.table;

/** The options that a table builder is made with; no file reads one. */
public interface Options {
}
