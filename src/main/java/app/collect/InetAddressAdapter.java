/*
 * Converts InetAddress values to and from JSON strings, mapping a JSON null to a null address in
 * both directions.
 */
package app.collect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class InetAddressAdapter extends ValueCodec {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        InetAddress address = (InetAddress) value;
        out.value(address == null ? null : address.getHostAddress());
    }

    @Override
    public final Object read(JsonReader in) throws UnknownHostException {
        InetAddress address;
        // token code 9 stands for a null value
        if (in.peek() == 9) {
            in.nextNull();
            address = null;
        } else {
            // For a host name rather than a literal address this may perform a name lookup, and a
            // failed lookup surfaces as UnknownHostException.
            address = InetAddress.getByName(in.nextString());
        }
        return address;
    }
}
