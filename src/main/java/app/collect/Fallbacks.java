package app.collect;

import java.util.function.Function;
import java.util.function.Predicate;

import analysis.resolve.Frame;
import app.crash.core.Clock;

/**
 * Null-safe helpers that fall back to a default when the input is null.
 */
public abstract class Fallbacks {
	/** A clock that only goes forward, whatever is done to the wall clock. */
	public static final Clock defaultClock = new Clock() {
		@Override
		public long nowMillis() {
			return System.nanoTime() / 1_000_000;
		}
	};
	
	
		
	@SuppressWarnings({"unchecked","rawtypes"})
	public static Object applyOr(
		Function fn, Object v, Object def
	) {
		// fn is not called for null input, and a null result from fn is returned rather than def.
		return
			v == null
			? def
			: fn.apply( v );
	}

	
		
	@SuppressWarnings({"unchecked","rawtypes"})
	public static boolean testOr(
		Frame v, Predicate fn, boolean def
	) {
		// fn is not called when v is null; def is returned instead.
		return
			v == null
			? def
			: fn.test( v );
	}

	
	
}
