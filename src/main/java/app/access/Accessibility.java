/*
 * Gives each package exactly one Accessibility object, plus a shared PUBLIC object, so access
 * checks can compare by identity.
 */
package app.access;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Who may name a class: anyone (PUBLIC), or the classes of one package; one object per package,
 * so that two classes are reachable from each other's package exactly when their objects are the
 * same.
 */
public final class Accessibility {
	/**
	 * The one object whose package is null.
	 */
	public static final Accessibility PUBLIC = new Accessibility(null);
	/**
	 * Concurrent, so threads asking for the same package at once still get a single object.
	 */
	private static final Map<String, Accessibility> PACKAGES = new ConcurrentHashMap<>();

	/** The package, or null for PUBLIC. */
	public final String packageName;

	private Accessibility(String packageName) {
		this.packageName = packageName;
	}

	public static Accessibility ofPackage(String packageName) {
		// ConcurrentHashMap rejects a null key, so a null package name throws rather than turning
		// into PUBLIC.
		return PACKAGES.computeIfAbsent(packageName, Accessibility::new);
	}

	public boolean isPublic() {
		// Identity comparison works because PUBLIC is the only object with a null package.
		return this == PUBLIC;
	}
}
