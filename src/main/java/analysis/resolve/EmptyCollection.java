/*
 * Provides one shared ItemSource that holds no items: nextItem returns null, forEachItem never
 * calls its consumer, and isExhausted reports false.
 */
package analysis.resolve;

import java.util.function.Consumer;

import app.collect.ItemSource;

/**
 * Empty {@link ItemSource} singleton.
 */
public final class EmptyCollection implements ItemSource {

	public static EmptyCollection getInstance() {
		return INSTANCE;
	}

	@Override
	public final Frame nextItem() {
		return null;
	}

	@Override
	public final boolean isExhausted() {
		return false;
	}

	@Override
	public final void forEachItem(Consumer consumer) {
	}

	public static final EmptyCollection INSTANCE = new EmptyCollection();
}
