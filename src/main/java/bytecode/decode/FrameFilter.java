/*
 * Decoded div-double over three registers, built through TernaryOpU's reader constructor.
 */
package bytecode.decode;

/**
 * div-double, format 23x.
 */
public class FrameFilter extends TernaryOpU {

	public FrameFilter(int high, ShortReader reader) {
		super(high, reader);
	}
}
