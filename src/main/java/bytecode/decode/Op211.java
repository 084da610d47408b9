/*
 * Hands high and reader unchanged to TernaryOpX and adds no behavior.
 */
package bytecode.decode;

/**
 * div-int/lit16, format 22s.
 */
public class Op211 extends TernaryOpX {

	public Op211(int high, ShortReader reader) {
		super(high, reader);
	}
}
