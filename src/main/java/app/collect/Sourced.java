package app.collect;

/** What has a source (a Provider gives it as a Descriptor2). */
public interface Sourced {
}
