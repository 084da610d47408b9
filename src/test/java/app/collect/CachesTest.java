package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.TagList;

/** The caches and lookups that no job's test reaches: each value is made once. */
public class CachesTest {

    @Test
    public void aMemoizedLookupComputesOncePerClass() {
        Descriptor factory = new Descriptor();
        List<Frame> filled = new ArrayList<>();
        Memoizer memoizer = new Memoizer() {
            @Override
            public void fill(Findings map, Frame frame) {
                filled.add(frame);
            }
        };
        Frame a = program(factory, "La/A;");
        Frame b = program(factory, "La/B;");
        Findings found = memoizer.get(a);
        assertSame(found, memoizer.get(a));
        assertNotSame(found, memoizer.get(b));
        assertEquals(List.of(a, b), filled);
    }

    @Test
    public void aLazyValueIsCreatedOnce() {
        AtomicInteger made = new AtomicInteger();
        SupplierLazy lazy = new SupplierLazy(() -> new StringBuilder("value " + made.incrementAndGet()));
        Object first = lazy.evaluate();
        assertSame(first, lazy.evaluate());
        assertEquals("value 1", first.toString());
        assertEquals(1, made.get());
    }

    static Frame program(Descriptor factory, String type) {
        return new ElementInfo(factory.createTag(type), new AccessFlags(Modifier.PUBLIC), factory.objectTag, TagList.EMPTY,
                Link.EMPTY, Element.EMPTY, Element.EMPTY);
    }
}
