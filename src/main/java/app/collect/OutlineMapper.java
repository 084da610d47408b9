/*
 * Collects outlines, each a parse node paired with a map of integer keys to values, along with a
 * list of positions that translate keys to target indices. applyMappings needs setPositions to be
 * called first. For each outline it builds a PositionTarget from the translated entries and
 * applies it to the node, passing fail as the callback.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import app.parser.ParseNodes;

public final class OutlineMapper {
	
	private static final boolean ASSERTIONS_DISABLED = true;
	
	public List positions = null;
	public final ArrayList outlines = new ArrayList();
	
	public OutlineMapper() {
	}
	
	public OutlineMapper(int unused) {
		this();
	}
	
	public final void applyMappings() {
		// With no positions or no outlines there is nothing to apply, so the method returns. The
		// assertion branches run only if ASSERTIONS_DISABLED is false.
		if (positions == null || outlines.isEmpty()) {
			if (!ASSERTIONS_DISABLED && positions == null) {
				throw new AssertionError("Mapped outline positions is null");
			}
			if (!ASSERTIONS_DISABLED) {
				throw new AssertionError("Mapped outline positions is empty");
			}
			return;
		}

		var self = this;

		(this.outlines).forEach((var outline) -> {
			ParseNodes.Node node = ((Outline) outline).node();
			Map settings = ((Outline) outline).settings();
			PositionTarget target = new PositionTarget(0);

			settings.forEach((BiConsumer<Integer, Integer>) (key, value) -> {
				self.mapPosition(target, key, value);
			});

			Positions positions = Positions.of(target);
			node.apply(OutlineMapper::fail, positions);
		});
	}
	
	public static void fail(Object value) {
		throw new ValidationException();
	}
	
	public final void mapPosition(PositionTarget target, Integer key, Integer index) {
		int keyValue = ((int) key);
		int targetIndex = -1;
		
		// Uses the first position whose key matches. A key with no matching position is skipped
		// rather than stored.
		for (Object item : positions) {
			Position position = (Position) item;
			if (Position.keyOf(position) == keyValue) {
				targetIndex = Position.indexOf(position);
				break;
			}
		}
		
		if (targetIndex != -1) {
			int value = ((int) index);
			target.put(targetIndex, value);
		}
	}
	
	public final void setPositions(ArrayList positions) {
		this.positions = positions;
	}
	
	public final void addOutline(ParseNodes.Node node, IntIntHashMap positionMap) {
		this.outlines.add(Outline.of(node, positionMap));
	}
}
