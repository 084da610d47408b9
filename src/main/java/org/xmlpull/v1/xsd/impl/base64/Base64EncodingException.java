package org.xmlpull.v1.xsd.impl.base64;

/**
 * Unchecked, like the decoding exception.
 */
public class Base64EncodingException extends RuntimeException {
	/**
	 * Constructs an instance of <code>Base64EncodingException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public Base64EncodingException(String msg) {
		super(msg);
	}
}
