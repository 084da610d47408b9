package app.collect;

/** How a call may be inlined (PageSource.open): FORCE inlines it whatever the policy would say. */
public enum Mode {
    FORCE
}
