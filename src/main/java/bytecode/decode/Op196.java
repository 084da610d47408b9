package bytecode.decode;

/**
 * shr-long/2addr, format 12x.
 */
public class Op196 extends Format12x {

	public Op196(int high, ShortReader reader) {
		super(high, reader);
	}
}
