/*
 * A fixed key with a weight that starts at 0 and can be changed.
 */
package app.collect;

/**
 * The weight that CutStats has gathered at one key.
 */
public final class PageEntry {
  public final int key;
  public int weight;

  public PageEntry(int key) {
    this.key = key;
  }
}
