/*
 * Maps each Multiplicity ordinal to a switch case number, so a switch can branch on an int.
 */
package app.collect;

/** Case numbers of the switch over how often an effect calls its lambda, indexed by ordinal. */
public abstract class ContractSwitchMaps {
    /**
     * Sized to every constant; any constant not set below stays 0.
     */
    public static final int[] $SwitchMap$app$collect$Nullability = new int[Multiplicity.values().length];

    static {
        $SwitchMap$app$collect$Nullability[Multiplicity.AT_MOST_ONCE.ordinal()] = 1;
        $SwitchMap$app$collect$Nullability[Multiplicity.EXACTLY_ONCE.ordinal()] = 2;
        $SwitchMap$app$collect$Nullability[Multiplicity.AT_LEAST_ONCE.ordinal()] = 3;
    }
}
