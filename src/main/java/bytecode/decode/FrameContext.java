/*
 * Decoded move-object, copying vB to vA, both 4-bit registers.
 */
package bytecode.decode;

/**
 * move-object, format 12x.
 */
public class FrameContext extends Format12x {

	public FrameContext(int high, ShortReader reader) {
		super(high, reader);
	}
}
