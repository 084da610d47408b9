/*
 * An abstract class with no members, holding no state or behaviour of its own.
 */
package app.collect;

public abstract class EnumSwitchMaps {}
