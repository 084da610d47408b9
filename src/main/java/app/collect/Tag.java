package app.collect;

public abstract class Tag implements Typed {
  /**
   * Every subclass reports this one type, built from Tag.class rather than its own class.
   */
  public static final Context3 TYPE =
      new Context3(
          TypeKeys.forClass(Tag.class));

  @Override
  public final Context3 getType() {
    return TYPE;
  }

  public Tag() {}

  public Tag(int ignored) {
    this();
  }

  public abstract void apply(MethodKey source);

  /** A new tag whose value is set when it is applied (SetAdapter). */
  public static Tag get() {
    return new MutableValue();
  }
}
