/*
 * Maps an instruction to a block, with accepts testing whether an instruction applies.
 */
package app.collect;

public interface Converter {
	Block transform(AbstractInstruction instruction);

	boolean accepts(AbstractInstruction instruction);
}
