/*
 * Describes a named file through its name, its origin span and its content as a stream. The
 * factory of builds one over an in-memory byte array, and renamed wraps an existing one under a
 * new name.
 */
package app.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.collect.ResourceWrapper;
import app.collect.Spans;

/**
 * A named file of an input or output, such as an archive entry: its name, origin and bytes.
 * Read by OutputWriter and ResourceRelocator; ResourceWrapper renames one.
 */
public interface Resource {
    String getName();

    Spans.Span getSource();

    /** The bytes; an unreadable input fails with ArchiveException. */
    InputStream getByteStream();

    /** This resource under another name. */
    default Resource renamed(String name) {
        return new ResourceWrapper(name, this);
    }

    /**
     * Keeps the given array rather than a copy, so later changes to content show in later reads.
     */
    static Resource of(byte[] content, String name, Spans.Span origin) {
        return new Resource() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Spans.Span getSource() {
                return origin;
            }

            @Override
            public InputStream getByteStream() {
                // Makes a new stream over the same array on each call, so every read starts at
                // byte zero.
                return new ByteArrayInputStream(content);
            }
        };
    }
}
