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
}
