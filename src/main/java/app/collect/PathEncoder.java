/*
 * Path flavour of Renamer: '/' separates segments, and scanPath sends each unsafe non-slash
 * position to escapeAt and every other position to encodeAt.
 */
package app.collect;

public abstract class PathEncoder extends Renamer {

	@Override
	public boolean allowsSlash() {
		// Slashes are allowed except in a PathSegmentEncoder.
		return !(this instanceof PathSegmentEncoder);
	}

	@Override
	public char separatorChar() {
		return '/';
	}

	@Override
	public final boolean isSafeChar(char c) {
		return !Character.isLetterOrDigit(c);
	}

	public PathEncoder(ResourceRelocator type, String index) {
		super(type, index);
	}

	@Override
	public final boolean scanPath(int type, int operand) {
		if (!isSafeAt(operand) && input.charAt(operand) != '/') {
			return escapeAt(type, operand);
		} else {
			return encodeAt(type, operand);
		}
	}
}
