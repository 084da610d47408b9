/*
 * Splits a JVM parameter descriptor string into one Descriptor per field type. It does this
 * through a lazy Iterable that walks the string with scanType, which returns the index just past
 * one type and recurses for array elements.
 */
package jvm.descriptor;

import java.util.Iterator;

import jvm.types.Descriptor;

public class TypeDescriptor {
  public static Iterable<Descriptor> splitDescriptors(final String params) {
    return new Iterable<Descriptor>() {
      @Override public Iterator<Descriptor> iterator() {
        return new Iterator<Descriptor>() {
          // Index of the next unread type; each next() moves it past exactly one field type, and
          // hasNext stays true until the string is consumed.
          public int position = 0;
          @Override public boolean hasNext() {
            return position < params.length();
          }
          @Override public Descriptor next() {
            int start = position;
            int end = findTypeEnd(params, position);
            String text = params.substring(start, end);
            position = end;
            return new Descriptor(text, null, null);
          }
          @Override public void remove() {
            throw new UnsupportedOperationException();
          }
        };
      }
    };
  }

  public static int findTypeEnd(String text, int position) {
    return scanType(text, position);
  }

  // Returns the index just past the field type that starts at position.
  public static int scanType(String text, int position) {
    char kind = text.charAt(position);
    switch (kind) {
    case 'B':
      // byte
      break;
    case 'C':
      // char
      break;
    case 'D':
      // double
      break;
    case 'F':
      // float
      break;
    case 'I':
      // int
      break;
    case 'J':
      // long
      break;
    case 'S':
      // short
      break;
    case 'Z':
      // boolean
      break;
    case 'L':
      // object
      for (;;) {
        char next = text.charAt(position++);
        if (next == ';') {
          break;
        }
      }
      return position;
    case '[':
      // array
      for (;;) {
        char next = text.charAt(position++);
        if (next == '[') {
          break;
        }
      }
      position = scanType(text, position);
      return position;
    default:
      throw new IllegalArgumentException(String.format(
          "Param string \"%s\" contains invalid type prefix: %s",
          text, Character.toString(kind)));
    }
    return position + 1;
  }
}
