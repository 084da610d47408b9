/*
 * Collects declarations in call order and exposes them as a read-only program. Once finish is
 * called, any further declare call fails, and build just returns the same emitter.
 */
package app.emit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds a program from the declarations made through it; finish closes it. */
public final class Emitter {
    private final List declarations = new ArrayList();
    private boolean finished;

    /** A declaration of a function of count entries. */
    public static final class Declaration {
        public final int count;
        public final List data;

        Declaration(int count, List data) {
            this.count = count;
            this.data = data;
        }
    }

    public Declaration declare(int count, List data) {
        // Declaring after finish throws IllegalStateException, so the list stays fixed once the
        // program is closed.
        if (finished) {
            throw new IllegalStateException("finished");
        }
        Declaration declaration = new Declaration(count, data);
        declarations.add(declaration);
        return declaration;
    }

    public void finish() {
        finished = true;
    }

    public Emitter build() {
        return this;
    }

    /**
     * This is a read-only view, not a copy, so declarations made before finish still show through
     * a view taken earlier.
     */
    public List program() {
        return Collections.unmodifiableList(declarations);
    }
}
