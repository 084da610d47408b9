/*
 * Hands high and reader unchanged to Format11x and adds no behavior.
 */
package bytecode.decode;

/**
 * monitor-enter, format 11x.
 */
public class Op29 extends Format11x {

	public Op29(int high, ShortReader reader) {
		super(high, reader);
	}
}
