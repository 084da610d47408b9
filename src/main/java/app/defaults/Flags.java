package app.defaults;

/** The flags that a table builder is made with; no file reads them. */
public interface Flags {
}
