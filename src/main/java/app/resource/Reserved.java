/*
 * Declares an empty final class that has no fields, methods or subclasses.
 */
package app.resource;

public final class Reserved {}
