/*
 * A last-in, first-out stack whose top is the end of an ArrayList. pop on an empty stack throws
 * IndexOutOfBoundsException.
 */
package app.util;

import java.util.ArrayList;

public class SimpleStack<T> {
	public ArrayList<T> items;
	
	public SimpleStack(int size) {
		items = new ArrayList<T>(size);
	}
	
	public void push(T item) {
		items.add(item);
	}
	
	public boolean isEmpty() {
		return items.isEmpty();
	}
	
	public T pop() {
		return items.remove(items.size() - 1);
	}
}
