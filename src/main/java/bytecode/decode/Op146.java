/*
 * Hands high and reader unchanged to IntTernary and adds no behavior.
 */
package bytecode.decode;

/**
 * mul-int, format 23x.
 */
public class Op146 extends IntTernary {

	public Op146(int high, ShortReader reader) {
		super(high, reader);
	}
}
