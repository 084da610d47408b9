/*
 * Builds and-int (0x95) from vAA, vBB, vCC; offset stays -1 until layout.
 */
package bytecode.decode;

/**
 * and-int, format 23x, as AndNode builds it; Op149 is the form the decoder makes.
 */
public class Int3 extends Format23x {

	public Int3(int a, int b, int c) {
		super(0x95, a, b, c);
	}

	protected Int3(int high, ShortReader reader) {
		super(high, reader);
	}
}
