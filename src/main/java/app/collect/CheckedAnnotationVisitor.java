/*
 * Builds an annotation visitor whose delegate is either wrapped in a checker or used directly, a
 * choice made once at construction.
 */
package app.collect;

import org.objectweb.asm.util.CheckAnnotationAdapter;

/**
 * Checks the values given to an annotation visitor (ASM's CheckAnnotationAdapter: no call after
 * visitEnd, named values, values of annotation types) before they go on to the delegate. Only
 * named values (named true) are checked; others pass unchecked.
 */
public final class CheckedAnnotationVisitor extends AnnotationVisitor {
  public CheckedAnnotationVisitor(final org.objectweb.asm.AnnotationVisitor delegate, final boolean named) {
    // The choice is made here and never changes, so each visitor checks either all of its calls or
    // none of them.
    super(589824, named ? new CheckAnnotationAdapter(delegate) : delegate);
  }
}
