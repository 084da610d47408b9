package app.collect;

/** An edit that keeps what it applies to, whether or not an entry refers to it. */
public final class KeepEdit extends Edit {
}
