/*
 * Carries either a message or a wrapped cause and passes each straight to the base exception.
 */
package app.bytes;

import app.collect.BaseException;

public class DexException extends BaseException {

	public DexException(String msg) {
		super(msg);
	}

	public DexException(Throwable cause) {
		super(cause);
	}
}
