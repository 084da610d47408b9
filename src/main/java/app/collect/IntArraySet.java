/*
 * Stores a set of ints in the first size slots of an array and finds members by a linear scan from
 * the end. Add grows the array by doubling, and remove shifts later slots left. Serialization
 * writes only the live slots.
 */
package app.collect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

public final class IntArraySet extends AbstractIntSet implements Serializable
{
    /**
     * Only indices below size hold members, and slots beyond are spare capacity that may hold old
     * values.
     */
    public transient int[] elements;
    public int size;

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
        // The array is transient, so only the live slots are written, and readObject rebuilds an
        // array of exactly size length.
        for (int i = 0; i < size; i++)
            out.writeInt(elements[i]);
    }
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        elements = new int[size];
        for (int i = 0; i < size; i++)
            elements[i] = in.readInt();
    }

    public IntArraySet(IntSet set)
    {
        this(set.size());
        this.addAll(set);
    }
    public IntArraySet(Set set)
    {
        this(set.size());
        this.addAll(set);
    }
    public IntArraySet() {
        this.elements = IntArrays.EMPTY;
    }
    public IntArraySet(int capacity) {
        this.elements = new int[capacity];
    }
    /**
     * Uses the given array without copying it and does not check its first size slots for
     * duplicates.
     */
    public IntArraySet(int[] elements, int size) {
        this.elements = elements;
        this.size = size;
        if (size > elements.length)
            throw new IllegalArgumentException("The provided size ("+size+") is larger than or equal to the array size ("+elements.length+")");
    }
    public static int decrementSize(IntArraySet set)
    {
        // Returns the size before the decrement: for example, 3 when the size becomes 2.
        return set.size--;
    }
    public static int[] getElements(IntArraySet set)
    {
        return set.elements;
    }
    public static int getSize(IntArraySet set)
    {
        return set.size;
    }
    @Override
    public void clear()
    {
        this.size = 0;
    }
    @Override
    public boolean isEmpty()
    {
        return this.size == 0;
    }
    @Override
    public int size()
    {
        return this.size;
    }
    @Override
    public boolean add(int element)
    {
        int index = this.size;
        while (index-- != 0)
            if (this.elements[index] == element)
                break;

        // The scan leaves index at -1 only when no slot matched, because the loop also decrements
        // on its final failing test.
        if (index != -1)
            return false;

        if (this.size == this.elements.length)
        {
            // Capacity starts at 2 from an empty array and doubles after that: for example, a full
            // array of 4 grows to 8.
            int capacity = this.size == 0 ? 2 : this.size << 1;
            int[] elements = new int[capacity];
            for (int i = this.size; i-- != 0;)
                elements[i] = this.elements[i];
            this.elements = elements;
        }
        this.elements[this.size++] = element;
        return true;
    }
    @Override
    public boolean remove(int element)
    {
        int index = this.size;
        while (index-- != 0)
            if (this.elements[index] == element)
                break;

        if (index == -1)
            return false;

        // For example, with size 4 and a match at index 1, slots 2 and 3 each shift left by one,
        // so order is kept.
        int indexMoved = size - index - 1;
        for (int i = 0; i < indexMoved; i++)
            this.elements[index + i] = this.elements[index + i + 1];
        this.size--;
        return true;
    }
    @Override
    public boolean contains(int element)
    {
        int index = this.size;
        while (index-- != 0)
            if (this.elements[index] == element)
                break;

        return index != -1;
    }
    @Override
    public Cursor iterator()
    {
        return new IntArraySetCursor(this);
    }
    @Override
    public Object clone()
    {
        IntArraySet clone;
        try {
            clone = (IntArraySet)super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        // Copies the array so that changes to the clone do not reach this set.
        clone.elements = this.elements.clone();
        return clone;
    }
}
