/*
 * A single-method interface that maps one type tag to another and can be written as a lambda.
 */
package app.collect;

import analysis.resolve.Tag;

/** Maps a type to the type it stands for. */
public interface TagFunction {
    Tag apply(Tag tag);
}
