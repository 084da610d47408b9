/*
 * Eight int constants whose names recur in other id classes; since javac inlines them, changing
 * one needs callers recompiled.
 */
package abstract_.resources;

public final class FinalIds {
	public static final int breakId = 2131099668;
	public static final int finalId = 2131099667;
	public static final int forId = 2131099653;
	public static final int instanceofId = 2131099669;
	public static final int newId = 2131099670;
	public static final int publicId = 2131099654;
	public static final int switchId = 2131099672;
	public static final int thisId = 2131099671;
}
