/*
 * Rule-based rewrite handler that groups three Rules into one RuleSet. Each Rule uses the same
 * test: the element is a Block whose first operand's state is not marked. accepts matches the set
 * against a cursor. On a match it numbers four slots upward from the zigZagCase block's layout
 * index and stores them back on the blocks. A Rotation built from those slots goes into the
 * cursor. handle does nothing.
 */
package app.collect;

import java.util.Objects;
import java.util.function.Predicate;

public final class NodeRotator implements Handler3 {
    public final Rule leftCase = new Rule((Predicate<Element>) NodeRotator::matchesLeftCase);
    public final Rule rightCase = new Rule((Predicate<Element>) NodeRotator::matchesRightCase);
    public final Rule zigZagCase = new Rule((Predicate<Element>) NodeRotator::matchesZigZagCase);
    public final RuleSet rules = RuleSet.of(leftCase, rightCase, zigZagCase);

    public static boolean matchesLeftCase(Element element) {
        // A null element throws NullPointerException rather than failing the match.
        Objects.requireNonNull(element);
        return element instanceof Block && !((Operand) element.operands().get(0)).state().isMarked();
    }

    public static boolean matchesZigZagCase(Element element) {
        Objects.requireNonNull(element);
        return element instanceof Block && !((Operand) element.operands().get(0)).state().isMarked();
    }

    public static boolean matchesRightCase(Element element) {
        Objects.requireNonNull(element);
        return element instanceof Block && !((Operand) element.operands().get(0)).state().isMarked();
    }

    @Override
    public final void handle() {}

    // Gives the three matched blocks consecutive slot indices and inserts a Rotation before the cursor.
    @Override
    public final boolean accepts(Request cursor) {
        var m = rules.match(cursor);
        // With no match, nothing is changed and the cursor is left as it was.
        if (m == null) {
            return false;
        }
        var zigZagCase = this.zigZagCase.find(m).unwrap();
        var rightCase = this.rightCase.find(m).unwrap();
        var leftCase = this.leftCase.find(m).unwrap();
        // With a layout index of 10, zigZagCase gets slot 10, rightCase 11, leftCase 12 and
        // leftCase's alt 13.
        var index = zigZagCase.layout().getIndex();
        var zigZagCaseSlot = zigZagCase.slots().withIndex(index);
        var rightCaseSlot = rightCase.slots().withIndex(index + 1);
        var leftCaseSlot = leftCase.slots().withIndex(index + 2);
        var leftCaseAltSlot = leftCase.alt().withIndex(index + 3);

        rightCase.layout().setOwner(rightCase);
        leftCase.layout().setOwner(leftCase);
        zigZagCase.slots().setSlot(zigZagCaseSlot);
        rightCase.slots().setSlot(rightCaseSlot);
        leftCase.slots().setSlot(leftCaseSlot);
        leftCase.alt().setSlot(leftCaseAltSlot);

        // The Rotation receives the same slot values just stored on the blocks, plus zigZagCase's
        // slot and alt holders.
        Rotation rotation = new Rotation(zigZagCaseSlot, rightCaseSlot, leftCaseSlot, leftCaseAltSlot, zigZagCase.slots(), zigZagCase.alt());
        cursor.begin();
        cursor.previous();
        cursor.insert(rotation, null);
        cursor.next();

        // True only after a match has been rewritten.
        return true;
    }
}
