/*
 * Passes high and reader straight to Format10x and adds nothing else.
 */
package bytecode.decode;

/**
 * return-void, format 10x.
 */
public class Op14 extends Format10x {

	public Op14(int high, ShortReader reader) {
		super(high, reader);
	}
}
