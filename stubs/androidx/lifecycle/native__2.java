/*
 * Stand-in for androidx.lifecycle's owner interface (an AAR that Maven Central does not serve), under
 * the name that the code uses for it; nothing calls its members.
 */
package androidx.lifecycle;

/**
 * Declares no members, unlike the library's owner interface.
 */
public interface native__2 {
}
