package bytecode.decode;

/**
 * shr-int, format 23x.
 */
public class Op153 extends Format23x {

	public Op153(int high, ShortReader reader) {
		super(high, reader);
	}
}
