package escape.base;

/**
 * A rule an escaper applies; escapers are built from a restriction rule and an escape rule.
 */
public interface Rule {
}
