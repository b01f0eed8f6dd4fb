/*
 * Acts both as a JSON converter that hands each reader to JsonCodec.parse and as an OkHttp Dns
 * that forwards host lookups to the system resolver.
 */
package app.dns;

import android.util.JsonReader;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class DnsJsonResolver implements JsonCodec.JsonConverter, Dns {
    public static final DnsJsonResolver INSTANCE = new DnsJsonResolver();

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonCodec.parse(reader);
    }

    @Override
    public List lookup(String hostname) throws UnknownHostException {
        // Dns.SYSTEM throws UnknownHostException when the host cannot be resolved.
        return Dns.SYSTEM.lookup(hostname);
    }
}
