package app.collect;

import analysis.resolve.Tag;

public abstract class TextUtil
{
  /**
   * Appends the name and then slot with no separator, and returns the same buffer for chaining.
   */
  public static StringBuilder appendTo(Tag instruction, StringBuilder buffer, String slot)
  {
    buffer.append(instruction.getName());buffer.append(slot);
    
    return buffer;
  }

  /** A class path as a type descriptor: "a/B" gives "La/B;"; a descriptor stays as it is. */
  public static String normalize(String className)
  {
    return className.startsWith("L") && className.endsWith(";") ? className : "L" + className + ";";
  }

  /** The name before the parameter list: "get(I)" gives "get". */
  public static String extractName(String text)
  {
    int open = text.indexOf('(');
    if (open < 0) {
      throw new parsing.MalformedTextException("No parameter list in " + text);
    }
    return text.substring(0, open);
  }

  /** The parameters in the list, split at commas: "get(I,J)" gives I and J, "get()" none. */
  public static String[] splitArgs(String text)
  {
    int open = text.indexOf('(');
    int close = text.lastIndexOf(')');
    if (open < 0 || close < open) {
      throw new parsing.MalformedTextException("No parameter list in " + text);
    }
    String list = text.substring(open + 1, close);
    return list.isEmpty() ? new String[0] : list.split(",");
  }
}
