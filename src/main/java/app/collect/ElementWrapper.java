/*
 * Holds a non-null Tag and returns it as its channel, and toString hands off to the held tag.
 */
package app.collect;

public final class ElementWrapper implements ChannelHolder {

  public final analysis.resolve.Tag inner;

  public ElementWrapper(analysis.resolve.Tag flag, int ignored) {
    this(flag);
  }

  public ElementWrapper(analysis.resolve.Tag flag) {
    assert flag != null;
    inner = flag;
  }

  @Override
  public analysis.resolve.Tag getChannel() {
    return inner;
  }

  @Override
  public String toString() {
    return inner.toString();
  }
}
