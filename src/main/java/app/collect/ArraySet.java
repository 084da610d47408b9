/*
 * Keeps a small set of distinct objects in the front part of an array and compares them by
 * identity (==), not equals. Only the first count slots hold members. add doubles the array when
 * it is full, and remove shifts later members left, so insertion order is kept. Custom
 * serialization writes only the live members, and readObject rebuilds an array of exactly that
 * length.
 */
package app.collect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;

public final class ArraySet
    extends AbstractSetBase
    implements Serializable
{
    /**
     * clear and remove set freed slots to null so that they hold no stale references.
     */
    public transient Object[] elements;
    public int count;

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // defaultWriteObject stores count first, so readObject knows how many elements follow.
        out.defaultWriteObject();
        for (int i = 0; i < count; i++) {
            out.writeObject(elements[i]);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        elements = new Object[count];
        for (int i = 0; i < count; i++) {
            elements[i] = in.readObject();
        }
    }



    /**
     * Adopts the given array without copying it; size may equal array.length but must not exceed
     * it.
     */
    public ArraySet(int size, Object[] array)
    {
        elements = array;
        count = size;
        if (size > array.length) {
            throw new IllegalArgumentException(StringTail.finish(Messages.join(
                    "The provided size (",size,") is larger than or equal to the array size ("),array.length,")"));
        }
    }




    public static int sizeOf(ArraySet set)
    {
        return set.count;
    }


    @Override
    public final Object clone()
    {
        ArraySet copy;
        try
        {
            copy = (ArraySet)super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }

        // Copies the array so that adds and removes on the clone leave this set alone; the member
        // objects themselves are shared.
        copy.elements = elements.clone();
        return copy;
    }


    @Override
    public final boolean contains(Object element)
    {
        int n;
        // Scans from the last member down; n ends at -1 only when nothing matched, which the
        // return tests.
        for (n = count; n-- != 0;)
        {
            if (elements[n] == element) {
                break;
            }
        }

        return n != -1;
    }


    public static Object[] elementsOf(ArraySet set)
    {
        return set.elements;
    }


    @Override
    public final boolean add(Object element)
    {
        int n;
        for (n = count; n-- != 0;)
        {
            if (elements[n] == element) {
                break;
            }
        }

        if (n != -1)
        {
            return false;
        }
        // Grows only when every slot is in use: an empty array becomes length 2, otherwise the
        // length doubles, e.g. 4 full slots give 8.
        if (count == elements.length)
        {
            Object[] grown = new Object[count == 0 ? 2:2 * count];
            n = count;

            while (n-- != 0) {
                grown[n] = elements[n];
            }

            elements = grown;
        }

        elements[count++] = element;
        return true;
    }


    @Override
    public final void clear()
    {
        Arrays.fill(elements,0,count,null);
        count = 0;
    }


    public static int decrementSize(ArraySet set)
    {
        return set.count--;
    }


    @Override
    public final boolean remove(Object element)
    {
        int n;
        for (n = count; n-- != 0;)
        {
            if (elements[n] == element) {
                break;
            }
        }

        if (n == -1)
        {
            return false;
        }
        // Counts the members after the match; e.g. with count 5 and a match at 2, slots 3 and 4
        // move down by one.
        int n1 = count - n - 1;

        for (int i = 0; i < n1; i++) {
            elements[n + i] = elements[n + i + 1];
        }

        decrementSize(this);
        // decrementSize has already lowered count, so this clears the slot that held the last
        // member before the shift.
        elements[count] = null;

        return true;
    }


    @Override
    public final boolean isEmpty()
    {
        return count == 0;
    }


    @Override
    public final int size()
    {
        return count;
    }


    @Override
    public final Iterator iterator()
    {
        return new ArrayListIterator(this);
    }


    @Override
    public final ObjectIterator objectIterator()
    {
        return new ArrayListIterator(this);
    }
}
