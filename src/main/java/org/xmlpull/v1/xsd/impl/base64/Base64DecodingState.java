/*
 * Carries a four-byte input buffer and an end index for base64 decoding.
 */
package org.xmlpull.v1.xsd.impl.base64;

/**
 * Decoding state.
 */
public class Base64DecodingState {
	public byte[] input;
	public int inputEnd;

	public Base64DecodingState() {
		input = new byte[4];
	}
}
