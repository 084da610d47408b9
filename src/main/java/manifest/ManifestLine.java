/*
 * Holds one manifest line, with its leading indent turned into a nesting depth and its text
 * trimmed. blockStart and blockEnd start at -1 and are set from outside when tags are paired, and
 * getTagName reads them, so it gives the right name only after pairing.
 */
package manifest;

public class ManifestLine {
    public String tagName;
    public String text;
    public int index;
    public boolean collapsed = false;
    
    public int depth;
    public int blockStart;
    public int blockEnd;
    public boolean removed = false;
    
    public ManifestLine(int index, String line, String indentUnit) {
        this.index = index;
        text = line;

        // Indent units are counted first, then groups of four spaces: with a tab unit, two tabs or
        // eight spaces both give depth 2.
        while (text.startsWith(indentUnit)) {
            depth++;
            text = text.substring(indentUnit.length());
        }

        while (text.startsWith("    ")) {
            depth++;
            text = text.substring(4);
        }

        text = text.trim();
        blockEnd = blockStart = -1;
    }

    public String getTagName() {
        // The first result is cached and returned on every later call, even if text has since
        // changed.
        if (tagName != null) {
            return tagName;
        }

        String line = text;
        int tagNameStart = -1;
        int tagNameEnd = -1;

        // Only an opener or self-closing line has blockStart equal to its index; closers and
        // depth-0 lines, whose blockStart is -1, are searched for "</".
        if (index != blockStart) {
            tagNameStart = line.indexOf("</");
            if (tagNameStart != -1) {
                tagNameStart += 2;
            }
        } else {
            tagNameStart = line.indexOf("<");
            if (tagNameStart != -1) {
                tagNameStart += 1;
            }
        }

        if (tagNameStart == -1) {
            return null;
        }

        // The name ends at the first space, or else at "/>" on a self-closing line and at ">"
        // otherwise, so "</intent-filter>" yields intent-filter.
        tagNameEnd = line.indexOf(" ");
        
        if (tagNameEnd == -1) {
            if (blockStart == blockEnd) {
                tagNameEnd = line.indexOf("/>");
            } else {
                tagNameEnd = line.indexOf(">");
            }
        }

        if (tagNameEnd == -1) {
            tagName = line.substring(tagNameStart);
        } else {
            tagName = line.substring(tagNameStart, tagNameEnd);
        }

        return tagName = tagName.trim();
    }
}
