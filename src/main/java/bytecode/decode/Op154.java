package bytecode.decode;

/**
 * ushr-int, format 23x.
 */
public class Op154 extends Format23x {

	public Op154(int high, ShortReader reader) {
		super(high, reader);
	}
}
