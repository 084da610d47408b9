/*
 * Reads the bundled sample.dex, builds an Analysis whose item lists take their sizes from the
 * parsed header, and checks that FrameLayout.computeLayout puts each section at the offset given
 * by the header's other fields.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;

import java.util.Collection;
import java.util.Collections;

import org.junit.Test;

import app.binary.IndexHeader;

public class FrameLayoutTest {

    /**
     * nCopies builds an immutable list of count equal elements without allocating count objects.
     */
    static Collection items(int count) {
        return Collections.nCopies(count, "");
    }

    /**
     * The ids of dex/sample.dex (10 strings, 5 types, 2 protos, no fields, 2 methods, 1 class) lie
     * where its header says; the call site and method handle ids end where its data begins.
     */
    @Test
    public void sectionsFollowTheHeaderByTheirCounts() throws Exception {
        IndexHeader header = new IndexHeader(getClass().getResourceAsStream("/dex/sample.dex").readAllBytes());
        // The last two lists are empty, and the equal expected pairs below show that an empty
        // section starts and ends at the same offset.
        Analysis analysis = new Analysis(items(header.dataOffset), items(header.bucketOffset), items(header.symbolOffset),
                items(header.indexOffset), items(header.mapOffset), items(header.stringCount), items(0), items(0));
        FrameLayout layout = FrameLayout.computeLayout(analysis);
        assertArrayEquals(new int[] {header.hashOffset, header.bucketCount, header.indexSize, header.indexSize,
                header.dataCount, header.fileLengthOffset, header.fileLengthOffset},
                new int[] {layout.headerOffset, layout.fieldsOffset, layout.methodsOffset, layout.attributesOffset,
                        layout.codeOffset, layout.exceptionsOffset, layout.endOffset});
    }
}
