/*
 * Drives Room's multi-instance invalidation service and callback through their stubs and proxies
 * in one process under Robolectric. The service stub records what it receives in seen and forwards
 * each broadcast through a callback proxy, so seen ends up as callback, name, client id and
 * tables, in call order.
 */
package androidx.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidationBinderTest {

    @Test
    public void callsCrossTheBinderThroughTheProxies() throws Exception {
        List<Object> seen = new ArrayList<>();
        MultiInstanceInvalidationCallback.CallbackStub callback = new MultiInstanceInvalidationCallback.CallbackStub() {
            @Override public void onInvalidated(String[] tables) { seen.add(tables); }
        };
        // registerCallback returns 7 so the test can see that a return value comes back through
        // the proxy.
        MultiInstanceInvalidationService.ServiceStub service = new MultiInstanceInvalidationService.ServiceStub() {
            @Override public int registerCallback(MultiInstanceInvalidationCallback cb, String name) {
                seen.add(cb);
                seen.add(name);
                return 7;
            }
            @Override public void unregisterCallback(MultiInstanceInvalidationCallback cb, int clientId) { }
            @Override public void broadcastInvalidation(int clientId, String[] tables) throws android.os.RemoteException {
                seen.add(clientId);
                // The broadcast reaches callback through a second proxy, which adds the tables
                // array to seen as its fourth entry.
                new MultiInstanceInvalidationCallback.CallbackStub.CallbackProxy(callback).onInvalidated(tables);
            }
        };
        // asInterface on a local stub returns the stub itself rather than wrapping it in a proxy.
        assertSame(service, MultiInstanceInvalidationService.ServiceStub.asInterface(service));
        MultiInstanceInvalidationService proxy = new MultiInstanceInvalidationService.ServiceStub.ServiceProxy(service);
        assertEquals(7, proxy.registerCallback(callback, "db"));
        proxy.broadcastInvalidation(3, new String[] {"users"});
        assertSame(callback, seen.get(0));
        assertEquals("db", seen.get(1));
        assertEquals(3, seen.get(2));
        assertArrayEquals(new String[] {"users"}, (String[]) seen.get(3));
        // The callback stub likewise comes back from asInterface as the same object.
        assertTrue(MultiInstanceInvalidationCallback.CallbackStub.asInterface(callback) == callback);
    }
}
