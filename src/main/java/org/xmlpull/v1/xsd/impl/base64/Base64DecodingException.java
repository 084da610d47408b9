package org.xmlpull.v1.xsd.impl.base64;

/**
 * Unchecked, so callers that decode need not declare it.
 */
public class Base64DecodingException extends RuntimeException {
	/**
	 * Constructs an instance of <code>Base64DecodingException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public Base64DecodingException(String msg) {
		super(msg);
	}
}
