/*
 * Leaf scope node whose constructor passes everything to Scoped.
 */
package analysis.resolve;

import java.util.ArrayList;

public final class ArrayListNode extends Scoped {
  public ArrayListNode(Scope parent, ArrayList capture, ArrayList limit) {super(parent, capture, limit);}
}
