/*
 * A shared Result whose holds check is always true, reached through one static instance.
 */
package analysis.resolve;

public final class TrueResult extends Result {

    public static final TrueResult instance = new TrueResult();

    public static TrueResult getInstance() {
        return instance;
    }

    @Override
    public final boolean holds() {
        return true;
    }

}
