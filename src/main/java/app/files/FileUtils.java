/*
 * Path helpers for finding files. listFiles turns a directory into a sorted list of its regular
 * files, gathered recursively by collectRegularFiles, and wraps any other path alone.
 */
package app.files;

import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import logging.Logger2;
import logging.LoggerFactory;

public class FileUtils {

    public static final Logger2 logger = LoggerFactory.getLogger(FileUtils.class);

    public static final Object lock = new Object();

    /**
     * Uses the text after the last dot of the file name, so "a.tar.gz" gives "gz", while "README"
     * and "name." give null.
     */
    public static String getExtension(Path path) {
        if(null == path) return null;
        String fileName = path.getFileName().toString();
        int dotIndex = fileName.lastIndexOf('.');
        if(dotIndex == -1 || dotIndex == fileName.length() - 1) return null;
        return fileName.substring(dotIndex + 1);
    }

    // Walks the tree following symbolic links; failures are logged, not thrown.
    public static void collectRegularFiles(Path root, List<Path> out) {
        try (Stream<Path> stream = Files.walk(root, FileVisitOption.FOLLOW_LINKS)) {
            // Directories are dropped and matches are appended to the caller's list.
            stream.filter(FileUtils::isFile).forEach(out::add);
        } catch (Exception e) {
            // Files added before the failure remain in out.
            logger.error("Failed to list files in directory: {}", root, e);
        }
    }

    public static Path parentOrCurrent(Path path) {
        var parent = path.getParent();
        // A bare name such as "a.txt" has no parent, so "." is returned.
        return parent != null ? parent : Paths.get(".");
    }

    public static List<Path> listFiles(Path path) {
        if(Files.isDirectory(path)) {
            var files = new ArrayList<Path>();
            collectRegularFiles(path, files);
            Collections.sort(files);
            return files;
        }
        // A path that is not a directory, even a missing one, is returned unchecked.
        return Collections.singletonList(path);
    }

    public static boolean isFile(Path path) {
    	return Files.isRegularFile(path);
    }

}
