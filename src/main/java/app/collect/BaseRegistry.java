/*
 * Records what a visitor walk reports: each annotation or type annotation becomes a new collector,
 * returned for the caller to fill and appended to one of four lists picked by the visible flag,
 * while module attributes go to a fifth list.
 */
package app.collect;

import java.util.List;

public final class BaseRegistry extends RecordComponentVisitor {

  @Override
  public final AnnotationVisitor visitField(int access, TypePath name, String descriptor, boolean visible) {
    // Visible type annotations go to listB and the rest to listD.
    final TypeAnnotationCollector result = new TypeAnnotationCollector(access, name, descriptor);
    if (visible) {
      this.listB = ListUtils.appendItem(this.listB, result);
    } else {
      this.listD = ListUtils.appendItem(this.listD, result);
    }
    return result;
  }

  @Override
  public final AnnotationVisitor visitAnnotation(String name, boolean visible) {
    final AnnotationCollector result = new AnnotationCollector(name);
    if (visible) {
      this.listF = ListUtils.appendItem(this.listF, result);
    } else {
      this.listC = ListUtils.appendItem(this.listC, result);
    }
    return result;
  }

  @Override
  public final void visitModule(ModuleAttr module) {
    this.listE = ListUtils.appendItem(this.listE, module);
  }

  @Override
  public final void visitEnd() {}

  /**
   * The lists are null until their first append, since nothing else assigns them.
   */
  public List listB;
  public List listC;
  public List listD;
  public List listE;
  public List listF;
}
