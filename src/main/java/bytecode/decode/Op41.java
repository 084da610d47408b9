/*
 * Takes only a reader and always passes 0 as high to Format20t.
 */
package bytecode.decode;

/**
 * goto/16, format 20t.
 */
public class Op41 extends Format20t {

	public Op41(ShortReader reader) {
		super(0, reader);
	}
}
