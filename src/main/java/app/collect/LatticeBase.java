package app.collect;

/** A state that joins with others of its kind: the join is the least state above both. */
public abstract class LatticeBase {
    public abstract LatticeBase asBase();

    public abstract LatticeBase join(LatticeBase other);
}
