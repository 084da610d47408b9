/*
 * Parses SMAP text into a CacheTable keyed by output line. parseTable walks the lines, collecting
 * file ids from the *F section into a local map and turning each *L range into a CacheLine with
 * its Meta and FileInfo. number turns every numeric field into an int or throws
 * MalformedTextException.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import parsing.MalformedTextException;

/**
 * Reads the line table of a source debug extension (SMAP): which lines of the class stand for
 * lines of other files, as code inlined from them. Only the first stratum is read.
 */
public final class ResolverCache {
    private ResolverCache() {
    }

    /** The lines of the class by the first line of each range, with where the range comes from. */
    public static final class CacheTable extends TreeMap<Integer, CacheLine> {
    }

    /** A range of lines: the first source line it stands for, and the file. */
    public static final class CacheLine {
        public final Meta meta;
        public final FileInfo file;

        public CacheLine(Meta meta, FileInfo file) {
            this.meta = meta;
            this.file = file;
        }

        public Meta meta() {
            return meta;
        }

        public FileInfo file() {
            return file;
        }
    }

    /** A range's first source line, how many source lines it holds and how many output lines each takes. */
    public static final class Meta {
        public final int start;
        public final int count;
        public final int increment;

        public Meta(int start, int count, int increment) {
            this.start = start;
            this.count = count;
            this.increment = increment;
        }
    }

    /** A file of the table, by the class path it names ("kotlin/collections/CollectionsKt"). */
    public static final class FileInfo {
        public final String path;

        public FileInfo(String path) {
            this.path = path;
        }

        public String text() {
            return path;
        }
    }

    /**
     * Reads "*F" entries ("+ 1 Name.kt" then the path, or "1 Name.kt") and "*L" ranges
     * ("in#file,count:out,increment"; file, count and increment may be left out), up to the next
     * stratum or "*E".
     */
    public static CacheTable parseTable(String text) {
        CacheTable table = new CacheTable();
        Map<Integer, FileInfo> files = new HashMap<>();
        String[] lines = text.split("\r?\n");
        String section = "";
        // A second *S stops the scan; short-circuit evaluation raises the counter only on *S
        // lines.
        int strata = 0;
        // The current file id, 1 until a range names one with #; a named id carries over to the
        // ranges that follow.
        int file = 1;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("*")) {
                if (line.startsWith("*S") && ++strata > 1 || line.equals("*E")) {
                    break;
                }
                // Any marker line becomes the section, so lines under *S or other markers match
                // neither branch and are skipped.
                section = line;
            } else if (section.equals("*F") && !line.isEmpty()) {
                boolean withPath = line.startsWith("+");
                String[] parts = (withPath ? line.substring(1).trim() : line).split("\\s+", 2);
                // For "+ 1 Name.kt" the path is the next line and i moves past it; a + entry on
                // the last line falls back to the name.
                String path = withPath && i + 1 < lines.length ? lines[++i].trim() : parts[parts.length - 1];
                files.put(number(parts[0]), new FileInfo(path));
            } else if (section.equals("*L") && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    throw new MalformedTextException("No output line in " + line);
                }
                String input = line.substring(0, colon);
                int comma = input.indexOf(',');
                int count = comma >= 0 ? number(input.substring(comma + 1)) : 1;
                if (comma >= 0) {
                    input = input.substring(0, comma);
                }
                int hash = input.indexOf('#');
                if (hash >= 0) {
                    file = number(input.substring(hash + 1));
                    input = input.substring(0, hash);
                }
                String output = line.substring(colon + 1);
                int increment = output.indexOf(',');
                int out = number(increment >= 0 ? output.substring(0, increment) : output);
                int step = increment >= 0 ? number(output.substring(increment + 1)) : 1;
                // A range at an output line already present replaces the earlier one, and a file
                // id never declared under *F gives a null file.
                table.put(out, new CacheLine(new Meta(number(input), count, step), files.get(file)));
            }
        }
        return table;
    }

    private static int number(String text) {
        try {
            // Trims first, so spaces around numbers pass, but an empty field, as in "10,:50",
            // still throws.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new MalformedTextException("Not a number: " + text);
        }
    }
}
