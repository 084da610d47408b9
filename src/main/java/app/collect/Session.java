package app.collect;

/** A run whose results are collected; no file reads it through this type. */
public interface Session {
}
