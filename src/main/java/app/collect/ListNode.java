/*
 * A singly linked node carrying an int value and a Label key, with a mutable next link.
 */
package app.collect;

public final class ListNode {
	public final int value;
	public final Label key;
	public ListNode next;
	
	public ListNode(int value, Label key, ListNode next) {
		this.value = value;
		this.key = key;
		this.next = next;
	}
}
