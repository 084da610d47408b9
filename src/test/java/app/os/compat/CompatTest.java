/*
 * Runs under Robolectric so that Android classes such as Bundle and CancellationSignal work on the
 * JVM. Checks that the bundle helpers store values and reject a null key, that a CancellableSignal
 * notifies its listener once and passes cancellation on to the framework signal, and that
 * SharedRandom hands out the calling thread's ThreadLocalRandom.
 */
package app.os.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Size;
import app.list.ListItem;
import app.random.SharedRandom;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    @Test
    public void bundleHelpersStoreValuesAndRejectNullKeys() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        BinderBundles.putBinder(bundle, "b", binder);
        SizeBundles.putSize(bundle, "s", new Size(3, 4));
        // A null size is still stored under "n" and counts toward the three entries checked below.
        SizeBundles.putSize(bundle, "n", null);
        assertSame(binder, bundle.getBinder("b"));
        assertEquals(new Size(3, 4), bundle.getSize("s"));
        try {
            SizeBundles.putSizeF(bundle, null, null);
            fail();
        } catch (NullPointerException e) {
            // The helper checks the key itself, and the exact message is part of what is tested.
            assertEquals("key must not be null", e.getMessage());
        }
        try {
            new ListItem(0, null);
            fail();
        } catch (NullPointerException e) {
            // ListItem rejects a null second argument with a message that ends with the
            // parameter's name.
            assertTrue(e.getMessage().endsWith("parameter methodDesc"));
        }
        // The three entries are b, s and n; the calls that threw added nothing.
        assertEquals(3, bundle.size());
        // The result depends on the SDK level that Robolectric runs at.
        assertTrue(VersionCompat.isAtLeastR());
    }

    @Test
    public void cancelNotifiesOnce() {
        CancellableSignal signal = new CancellableSignal();
        CancellationSignal framework = CancellableSignal.SignalApi16.createSignal();
        // The field is assigned directly so that cancel reaches this framework signal.
        signal.cancellationSignal = framework;
        AtomicInteger calls = new AtomicInteger();
        signal.setOnCancelListener(calls::incrementAndGet);
        signal.cancel();
        // A second cancel does not call the listener again.
        signal.cancel();
        assertEquals(1, calls.get());
        assertTrue(signal.isCanceled() && framework.isCanceled());
        // A listener set after cancellation is called at once, which raises the count to 2.
        signal.setOnCancelListener(calls::incrementAndGet);
        assertEquals(2, calls.get());
    }

    @Test
    public void sharedRandomUsesTheThreadsGenerator() {
        SharedRandom random = new SharedRandom();
        assertSame(ThreadLocalRandom.current(), random.getRandom());
        // The upper bound is exclusive, so only 5 or 6 can come back.
        int n = random.nextInt(5, 7);
        assertTrue(n == 5 || n == 6);
    }
}
