package app.collect;

/** The descriptor label that a Bundle2 carries; no file reads one. */
public interface Label2 {
}
