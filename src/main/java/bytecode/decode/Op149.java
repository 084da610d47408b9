/*
 * Passes high and reader straight to Int3 and adds nothing else.
 */
package bytecode.decode;

/**
 * and-int, format 23x.
 */
public class Op149 extends Int3 {

	public Op149(int high, ShortReader reader) {
		super(high, reader);
	}
}
