/*
 * Accumulates non-negative weights per non-negative key through addWeight while tracking the
 * smallest and largest key seen, then computeCuts walks the keys in ascending order and picks cut
 * points greedily. Its results land in lastCut, normalCost and tailCost on the same object, which
 * toString reports together with cost figures derived from size. computeCuts needs at least one
 * addWeight call first.
 */
package app.collect;

import java.util.Arrays;

public final class CutStats {

  public final int size;

  public final OpenHashMap entries = new OpenHashMap();

  /**
   * Starts at the opposite extreme so the first addWeight sets both bounds.
   */
  public int minKey = Integer.MAX_VALUE;

  public int maxKey = Integer.MIN_VALUE;

  /**
   * Key of the last cut chosen by computeCuts, or -1 when no cut was made.
   */
  public int lastCut;

  public int normalCost;

  /**
   * Weight gathered after the last cut that never triggered another cut.
   */
  public int tailCost;

  public CutStats(int iterLen) {
    assert iterLen >= 0;

    size = iterLen;
  }

  public CutStats(int iterLen, int ignored) {
    this(iterLen);
  }

  public void addWeight(int key, int weight) {
    assert key >= 0;

    // Repeated keys share one entry, so their weights add up.
    PageEntry entry = (PageEntry) entries.computeIfAbsent(key, PageEntry::new);
    assert weight >= 0;
    entry.weight += weight;
    minKey = Math.min(minKey, key);
    maxKey = Math.max(maxKey, key);
  }

  public static void computeCuts(CutStats st) {
    assert !st.entries.isEmpty();

    int numCuts = st.entries.size();
    int[] cuts = new int[numCuts];
    Wrappers.copyInto(st.entries.keySet().iterator(), cuts);
    Arrays.sort(cuts);
    int prevCut = -1;
    int normalCost = 0;
    int noteOrReply = 0;
    // Cut once the weight gathered since the previous cut exceeds the distance to it.
    for (int idx = 0; idx < numCuts; idx++) {
      int cut = cuts[idx];
      noteOrReply += ((PageEntry) st.entries.get(cut)).weight;
      // Keys 0, 3 and 5 with weights 2, 1 and 5 give these steps: 2 > 1 cuts at 0; 1 is not > 3; 6
      // > 5 cuts at 5. That leaves lastCut 5, normalCost 8 and tailCost 0.
      if (noteOrReply > cut - prevCut) {
        normalCost += noteOrReply;
        noteOrReply = 0;
        prevCut = cut;
      }
    }
    st.lastCut = prevCut;
    st.normalCost = normalCost;
    st.tailCost = noteOrReply;
    assert prevCut >= -1;
    assert normalCost >= 0;
    assert noteOrReply >= 0;

    assert (prevCut > 0
            ? CostTable.varIntSize(0) * st.size + CostTable.varIntSize(st.size) + CostTable.varIntSize(0) + 1 + prevCut + 1
            : 0) >= 0;

    assert (st.lastCut < st.maxKey
            ? CostTable.varIntSize(0) * st.size + CostTable.varIntSize(st.size) + CostTable.varIntSize(0) + 1
                    + (st.maxKey - st.lastCut) + 1
            : 0) >= 0;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("p:").append(size).append(", c:").append(lastCut).append(", m:").append(maxKey);
    // Pre-cut figures appear only for a cut above key 0, and post-cut figures only while keys lie
    // beyond the last cut.
    if (lastCut > 0) {
      sb.append(", preCutNormal:").append(normalCost);
      sb.append(", preCutPC:")
              .append(lastCut > 0
                      ? CostTable.varIntSize(0) * size + CostTable.varIntSize(size) + CostTable.varIntSize(0) + 1 + lastCut + 1
                      : 0);
    }
    if (lastCut < maxKey) {
      sb.append(", postCutNormal:").append(tailCost);
      sb.append(", postCutPC:")
              .append(lastCut < maxKey
                      ? CostTable.varIntSize(0) * size + CostTable.varIntSize(size) + CostTable.varIntSize(0) + 1
                              + (maxKey - lastCut) + 1
                      : 0);
    }
    return sb.toString();
  }

  public static int sizeOf(CutStats st) {
    return st.size;
  }

  public static void addWeightTo(CutStats st, int key, int weight) {
    st.addWeight(key, weight);
  }

  public static int lastCutOf(CutStats st) {
    return st.lastCut;
  }
}
