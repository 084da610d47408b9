/*
 * Holds a header of column references plus a list of elements, and exposes them to debug visitors,
 * item collectors and a byte sink. traverse reports the columns to the collector first and then
 * hands the collector and transformer to each element. serialize writes the flags, the column
 * count, each column reference, each element and a closing zero byte. computeSize adds up a
 * matching length from the same two arrays.
 */
package analysis.resolve;

import app.collect.Acceptable;
import app.collect.ByteSink;
import app.collect.DebugInfoVisitor;
import app.collect.FrameLayout;
import app.collect.ItemCollector;
import app.collect.Sizes;

public final
class CompositeNode
extends NodeBase.Inner
implements Acceptable {
    @Override
    public final
    void accept ( DebugInfoVisitor first ) { first.visitComposite(this); }
    @Override
    public final
    void traverse ( ItemCollector first, NodeTransformer second ) {
        ColumnRef[] maybeUp = this.columns;
        int p = 0, n = maybeUp.length;
        for ( ; p < n; ++p) {
            ColumnRef it = maybeUp[p];
            // Null column slots are skipped here, while serialize passes every slot, null or not,
            // to writeRef.
            if ( it != null ) {
                first.visitColumn(it);
            }
        }
        Element2[] elements = this.elements;
        p = 0;
        n = elements.length;
        for ( ; p < n; ++p) {
            Element2 it = elements[p];
            it.traverse(first, second);
        }
    }
    // The extra argument is ignored.
    public
    CompositeNode ( int header, ColumnRef[] headers, Element2[] data, int ignored ) {
        this(header, headers, data);
    }
    @Override
    public final
    int computeSize () {
        // The result sums sizeOf(flags), sizeOf(column count), 4 per column, 1 per element and 1
        // for the final byte; for 3 columns and 2 elements that is sizeOf(flags) + sizeOf(3) + 12
        // + 2 + 1.
        int n = Sizes.sizeOf(this.flags);

        return n + Sizes.sizeOf(this.columns.length) + this.columns.length * 4 + this.elements.length + 1;
    }
    @Override
    public final
    void serialize ( ByteSink builder, FrameLayout layout, NodeTransformer transformer ) {
        builder.writeInt(this.flags);
        int sz = this.columns.length;
        builder.writeInt(sz);
        ColumnRef[] header = this.columns;
        int it = 0, last = header.length;
        for (; it < last; ++it) {
            ColumnRef col = header[it];
            builder.writeRef(col);
        }
        Element2[] elements = this.elements;
        it = 0;
        last = elements.length;
        for ( ; it < last; ++it) {
            Element2 tt = elements[it];
            // Each element must report ready before it is written, unless Element2.assertionsOff
            // is set or assertions are disabled.
            assert (Element2.assertionsOff || tt.isReady());
            tt.writeTo(builder, transformer);
        }
        // The closing zero byte ends the element list and is the trailing 1 counted by
        // computeSize.
        builder.writeByte(0);
    }
    public
    CompositeNode ( int flags, ColumnRef[] headers, Element2[] data ) {
        super (flags, headers, data);
    }
}
