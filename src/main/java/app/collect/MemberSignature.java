/*
 * Exposes a JVM member's name and descriptor as two strings.
 */
package app.collect;

/**
 * A JVM member signature: name and descriptor.
 */
public interface MemberSignature {
    String getName();

    String getDesc();
}
