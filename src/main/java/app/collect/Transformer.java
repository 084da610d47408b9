/*
 * Maps one Tag to another through its single transform method.
 */
package app.collect;

import analysis.resolve.Tag;

public interface Transformer {

	Tag transform(Tag tag);
	
	
}
