/*
 * Declares getters for a count and a code pool, plus callbacks that receive a method's flags,
 * owner, config and dependencies, and each label.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;

import app.parser.Config;

public interface InstructionSink {
	int getCount();
	Code getPool();
	void visitMethod(Context2 flags, AccessFlags flags2, ClassContext owner, Config descriptor, Dependency nameAndType, DelegatingVisitor attributes);
	void visitLabel(Label label);
}
