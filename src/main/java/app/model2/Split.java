/*
 * Immutable node joining three Groups, left, right and center, under an id and label; Groups hold
 * Splits as children, so the two types form an alternating tree.
 */
package app.model2;

public class Split {

	public final Group left;

	public final Group right;

	public final Group center;

	public final int id;

	public final String label;

	public Split(int id, Group left, Group right, Group center, String label) {
		this.id = id;
		this.left = left;
		this.right = right;
		this.center = center;
		this.label = label;
	}

	public Group getLeft() {
		return left;
	}

	public int getId() {
		return id;
	}

	public Group getRight() {
		return right;
	}

	public String getLabel() {
		return label;
	}

	public Group getCenter() {
		return center;
	}
}
