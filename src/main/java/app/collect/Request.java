package app.collect;

/** A place in code that a handler (Handler3) is asked to act on. */
public interface Request {
}
