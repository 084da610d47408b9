package app.collect;

/**
 * Holds a non-null tag and returns it unchanged as the channel.
 */
public final class ElementWrapper implements ChannelHolder {

  public final ColumnTypes.Tag inner;

  public ElementWrapper(ColumnTypes.Tag flag, int ignored) {
    this(flag);
  }

  public ElementWrapper(ColumnTypes.Tag flag) {
    assert flag != null;
    inner = flag;
  }

  @Override
  public ColumnTypes.Tag getChannel() {
    return inner;
  }

  @Override
  public String toString() {
    return inner.toString();
  }
}
