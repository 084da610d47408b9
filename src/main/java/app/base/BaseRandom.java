/*
 * An abstract random source, giving ranged ints and its underlying java.util.Random.
 */
package app.base;

import java.util.Random;

/**
 * A random-number source backed by a java.util.Random.
 */
public abstract class BaseRandom {
	/** A number from origin (inclusive) to bound (exclusive). */
	public abstract int nextInt(int origin, int bound);

	/**
	 * The Random behind this source.
	 */
	public abstract Random getRandom();
}
