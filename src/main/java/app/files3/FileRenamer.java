/*
 * Renames a file by delegating to File.renameTo and returning its success flag.
 */
package app.files3;

import java.io.File;

public class FileRenamer {
    public static boolean rename(File file, File target){
        return file.renameTo(target);
    }
}
