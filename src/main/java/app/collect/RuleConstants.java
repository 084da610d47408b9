/*
 * Empty final class that declares no members.
 */
package app.collect;

public final class RuleConstants {
}
