package app.collect;

/**
 * Implements Matcher3 with no members of its own.
 */
public class Placeholder implements Matcher3 {}
