/*
 * Passes high and reader straight to LongShift and adds nothing else.
 */
package bytecode.decode;

/**
 * and-int/lit16, format 22s.
 */
public class Op213 extends LongShift {

	public Op213(int high, ShortReader reader) {
		super(high, reader);
	}
}
