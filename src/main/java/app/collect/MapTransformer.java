package app.collect;

import java.util.function.Function;

/**
 * Implementations produce an ItemSource for the tag using the mapper.
 */
public interface MapTransformer {
   ItemSource transform(ColumnTypes.Tag tag, Function mapper);
}
