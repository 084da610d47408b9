/*
 * Carries a three-int output buffer and an end index for base64 encoding.
 */
package org.xmlpull.v1.xsd.impl.base64;

/**
 * Encoding State
 */
public class Base64EncodingState {
	public int[] output;
	public int outputEnd;

	public Base64EncodingState() {
		output = new int[3];
	}
}
