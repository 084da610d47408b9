/*
 * Common descriptor type; getTypeName derives its result from getDescriptor through TypeNames.
 */
package jvm.descriptor2;

import app.collect.TypeNames;

public interface TypeDescriptor {

	String getDescriptor();

	default String getTypeName() {
		return TypeNames.toTypeName(getDescriptor());
	}
}
