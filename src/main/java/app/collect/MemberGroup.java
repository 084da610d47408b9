package app.collect;

/**
 * A group of well-known members that the item factory makes once; making a member makes its
 * one reference in the factory, which later lookups by descriptor find.
 */
public abstract class MemberGroup {
}
