/*
 * Looks up which method of a named class contains a given source line, returning its encoded
 * signature, or null.
 */
package app.collect;

/**
 * Finds the method of a class that holds a source line: "R;;name(P1,P2)", its return type, name
 * and parameter types as descriptors, or null when no method of the class holds the line.
 */
public interface TextSource {
    String lookup(int line, String className);
}
