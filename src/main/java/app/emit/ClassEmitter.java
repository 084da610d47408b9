/*
 * Forms a chain of visitors: by default each method passes its arguments unchanged to delegate and
 * returns what that returns, and with no delegate it does nothing or returns null. A subclass
 * overrides the calls it wants and calls super to keep them flowing down the chain; an override
 * that skips super stops that call there.
 */
package app.emit;

import app.collect.ChainedResolver;
import app.collect.Context3;
import app.collect.DelegatingTypeVisitor;
import app.collect.ElementVisitor;
import app.collect.ExceptionEntry;
import app.collect.Scope3;
import app.collect.TypeAliasVisitor;
import app.collect.TypeRef;
import app.collect.Variance;

/**
 * Visitor of a class's Kotlin metadata. Each call goes on to the delegate, if any; a call that
 * returns a visitor returns null to skip that part.
 */
public abstract class ClassEmitter {
    /**
     * Final, so the chain is fixed once built; null marks its end.
     */
    public final ClassEmitter delegate;

    public ClassEmitter() {
        // With no delegate every visitor-returning method gives null, so each nested part is
        // skipped.
        this(null);
    }

    public ClassEmitter(ClassEmitter delegate) {
        this.delegate = delegate;
    }

    /** The class's flags and name; called first. */
    public void visit(int flags, String name) {
        // The null check lets the last emitter in a chain keep these defaults without a
        // NullPointerException.
        if (delegate != null) {
            delegate.visit(flags, name);
        }
    }

    /** A type parameter. */
    public Scope3 visitField(int flags, String name, int id, Variance variance) {
        // The delegate's visitor is returned as is, so the nested part goes straight to it; a
        // subclass that wants to see that part must wrap the result.
        return delegate != null ? delegate.visitField(flags, name, id, variance) : null;
    }

    /** A supertype. */
    public DelegatingTypeVisitor visitMethod(int flags) {
        return delegate != null ? delegate.visitMethod(flags) : null;
    }

    /** A function. */
    public ElementVisitor visitAnnotation(int flags, String name) {
        return delegate != null ? delegate.visitAnnotation(flags, name) : null;
    }

    /** A property, with its getter's and setter's flags. */
    public ChainedResolver visitInnerClass(int flags, String name, int getterFlags, int setterFlags) {
        // All four arguments, the getter and setter flags included, pass on unchanged.
        return delegate != null ? delegate.visitInnerClass(flags, name, getterFlags, setterFlags) : null;
    }

    /** A type alias. */
    public ElementVisitor visitException(int flags, String name) {
        return delegate != null ? delegate.visitException(flags, name) : null;
    }

    /** A constructor. */
    public TypeAliasVisitor visitAttribute(int flags) {
        return delegate != null ? delegate.visitAttribute(flags) : null;
    }

    /** The name of the companion object. */
    public void visitSourceFile(String name) {
        if (delegate != null) {
            delegate.visitSourceFile(name);
        }
    }

    /** The simple name of a nested class. */
    public void visitNestMember(String name) {
        if (delegate != null) {
            delegate.visitNestMember(name);
        }
    }

    /** The name of an enum entry. */
    public void visitPermittedSubclass(String name) {
        if (delegate != null) {
            delegate.visitPermittedSubclass(name);
        }
    }

    /** The name of a sealed subclass. */
    public void visitInterface(String name) {
        if (delegate != null) {
            delegate.visitInterface(name);
        }
    }

    /** The name of an inline class's underlying property. */
    public void visitSignature(String name) {
        if (delegate != null) {
            delegate.visitSignature(name);
        }
    }

    /** The type of an inline class's underlying property. */
    public DelegatingTypeVisitor visitEnclosingMethod(int flags) {
        return delegate != null ? delegate.visitEnclosingMethod(flags) : null;
    }

    /** A version requirement. */
    public ExceptionEntry visitRecordComponent() {
        return delegate != null ? delegate.visitRecordComponent() : null;
    }

    /** The extension visitor of the given type, or null. */
    public TypeRef resolve(Context3 type) {
        // Works like the visit methods: with no delegate there is no extension visitor and null
        // comes back.
        return delegate != null ? delegate.resolve(type) : null;
    }

    /** Called last. */
    public void visitEnd() {
        // Forwarded like the rest, so every emitter down the chain gets its end call.
        if (delegate != null) {
            delegate.visitEnd();
        }
    }
}
