/*
 * Routes random requests to the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator. nextInt returns values from origin inclusive to bound exclusive, and rejects
 * origin >= bound.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.base.BaseRandom;
import app.util.NullChecks;

public final class SharedRandom extends BaseRandom {
	@Override
	public int nextInt(int origin, int bound) {
		return ThreadLocalRandom.current().nextInt(origin, bound);
	}

	@Override
	public Random getRandom() {
		ThreadLocalRandom random = ThreadLocalRandom.current();
		NullChecks.checkNotNull(random, "current()");
		return random;
	}
}
