/*
 * Supplies two paths; create returns a DefaultPathSource instance.
 */
package app.collect;

import java.nio.file.Path;

public abstract class PathSource {

    public static PathSource create() {
        return (new DefaultPathSource());
    }

    public abstract Path getSecondPath();

    public abstract Path getFirstPath();
}
