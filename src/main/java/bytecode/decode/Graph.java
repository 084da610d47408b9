/*
 * Decoded if-gez: targets are offset b and fall-through 2.
 */
package bytecode.decode;

/**
 * if-gez, format 21t.
 */
public class Graph extends Format21t {

	public Graph(int high, ShortReader reader) {
		super(high, reader);
	}
}
