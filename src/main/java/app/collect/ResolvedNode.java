package app.collect;

/**
 * A definition that a reference resolves to: a class (Frame), a field (Link) or a method
 * (Element).
 */
public interface ResolvedNode {
}
