package app.collect;

/** What a forwarding source hands its visit on to. */
public interface Target {
    void visit();
}
