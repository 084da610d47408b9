package bytecode.decode;

/**
 * shl-int/2addr, format 12x.
 */
public class Op184 extends Format12x {

	public Op184(int high, ShortReader reader) {
		super(high, reader);
	}
}
