/*
 * Computes and intersects the access constraints that moving code between classes must respect.
 * create gives the constraint of using one member, check gives that of naming one type, and
 * combine folds two constraints into one. A caller can therefore fold every member and type that
 * some code touches into one result. className, an internal name with slashes, anchors the levels
 * between NEVER and ALWAYS.
 */
package app.resolve;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.Tag;

/**
 * The constraint that code puts on inlining its method into another class: an access level and,
 * below ALWAYS, the class that the level is relative to.
 */
public final class AccessResult {
	/** The member cannot be reached. */
	public static final AccessResult DENIED = new AccessResult(AccessLevel.NEVER, null);
	/** The reference has no target after rewriting; nothing can be moved. */
	public static final AccessResult NONE = new AccessResult(AccessLevel.NEVER, null);
	/** No constraint, under the names the instructions give it. */
	public static final AccessResult ALLOWED = new AccessResult(AccessLevel.ALWAYS, null);
	/**
	 * PASS and UNSUPPORTED are the same object as ALLOWED, so identity checks cannot tell them
	 * apart. DENIED and NONE are distinct objects with equal contents.
	 */
	public static final AccessResult PASS = ALLOWED;
	public static final AccessResult UNSUPPORTED = ALLOWED;

	public final AccessLevel level;
	/** The internal name of the class that the level is relative to; null for NEVER and ALWAYS. */
	public final String className;

	public AccessResult(AccessLevel level, String className) {
		this.level = level;
		this.className = className;
	}

	/**
	 * The constraint of using a member with the given flags, declared in holder, from the
	 * caller: public gives ALWAYS; private SAMECLASS if the caller is the holder; package-private
	 * and protected PACKAGE from the holder's package; protected SUBCLASS from elsewhere; what
	 * the caller cannot reach, DENIED.
	 */
	public static AccessResult create(Context2 caller, Tag holder, AccessFlags flags, ClassContext app) {
		String name = holder.getInternalName();
		boolean samePackage = holder.getPackageName().equals(caller.getOwner().getPackageName());
		if (flags.isPublic()) {
			return ALLOWED;
		}
		if (flags.isPrivate()) {
			// A private member stays usable only if the code stays in the holder itself.
			return holder.equals(caller.getOwner()) ? new AccessResult(AccessLevel.SAMECLASS, name) : DENIED;
		}
		if (samePackage) {
			return new AccessResult(AccessLevel.PACKAGE, name);
		}
		// Outside the package, protected still leaves SUBCLASS relative to the holder, while
		// package-private gives DENIED.
		return flags.isProtected() ? new AccessResult(AccessLevel.SUBCLASS, name) : DENIED;
	}

	/**
	 * Both constraints at once: the stricter level; two constraints relative to different
	 * classes (or, for PACKAGE, packages) cannot both hold, which is DENIED.
	 */
	public static AccessResult combine(AccessResult first, AccessResult second, ClassContext app) {
		// NEVER absorbs everything and ALWAYS is neutral, so these two checks settle every pair
		// that involves either one before any class names are compared.
		if (first.level == AccessLevel.NEVER || second.level == AccessLevel.ALWAYS) {
			return first;
		}
		if (second.level == AccessLevel.NEVER || first.level == AccessLevel.ALWAYS) {
			return second;
		}
		// A lower ordinal is stricter; on a tie, first is taken.
		AccessResult stricter = first.level.compareTo(second.level) <= 0 ? first : second;
		AccessResult other = stricter == first ? second : first;
		if (stricter.level == AccessLevel.SAMECLASS && !stricter.className.equals(other.className)) {
			// Example: SAMECLASS a/B with PACKAGE a/C yields SAMECLASS a/B, since a/B sits in
			// package a. With PACKAGE d/E it yields DENIED, and two SAMECLASS results for
			// different classes are DENIED too.
			return other.level == AccessLevel.SAMECLASS || !packageOf(stricter.className).equals(packageOf(other.className))
					? DENIED : stricter;
		}
		// Example: PACKAGE a/B with PACKAGE a/C gives PACKAGE a/B, while PACKAGE a/B with SUBCLASS
		// x/Y gives DENIED.
		if (stricter.level == AccessLevel.PACKAGE && !packageOf(stricter.className).equals(packageOf(other.className))) {
			return DENIED;
		}
		return stricter;
	}

	/**
	 * The constraint of naming a type from the caller: primitives and public classes give
	 * ALWAYS, other classes PACKAGE, a class the program does not define DENIED.
	 */
	public static AccessResult check(ClassContext app, Tag type, Context2 caller) {
		Tag base = type.getBaseType(app.getDescriptor());
		if (base.isPrimitiveType()) {
			return ALLOWED;
		}
		Frame frame = app.lookupFrame(base);
		if (frame == null) {
			return DENIED;
		}
		// Class flags other than public are not consulted, so any non-public class gives PACKAGE
		// relative to the base type.
		return frame.flags.isPublic() ? ALLOWED : new AccessResult(AccessLevel.PACKAGE, base.getInternalName());
	}

	private static String packageOf(String internalName) {
		int slash = internalName.lastIndexOf('/');
		// Example: "a/b/C" gives "a/b".
		return slash < 0 ? "" : internalName.substring(0, slash);
	}

	@Override
	public String toString() {
		return className == null ? level.toString() : level + " " + className;
	}
}
