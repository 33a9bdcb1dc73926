package app.download;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The plugins' way out to the network (http.get/post/fetch). Scripts may call any http(s) host on
 * the internet, but not this device or its local network (loopback, private, link-local
 * addresses, "localhost"), except the hosts in localAllowlist (the app's own backend).
 */
public final class HttpApiBridge {
    /** Sent when the script gives no User-Agent of its own. */
    public static final String DEFAULT_USER_AGENT =
            "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36";
    public static final Set<String> localAllowlist = ConcurrentHashMap.newKeySet();

    public final OkHttpClient client;

    public HttpApiBridge(OkHttpClient client) {
        this.client = client;
    }

    public static boolean isAllowed(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return false;
        String host = parsed.host();
        if (localAllowlist.contains(host)) return true;
        if (host.equals("localhost") || host.endsWith(".localhost")) return false;
        // A name is resolved and every address it gives is judged; a literal address gives itself.
        try {
            for (InetAddress a : InetAddress.getAllByName(host)) {
                if (isLocalAddress(a)) return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isLocalAddress(InetAddress a) {
        return a.isLoopbackAddress() || a.isSiteLocalAddress() || a.isLinkLocalAddress()
                || a.isAnyLocalAddress() || a.isMulticastAddress()
                || (a instanceof Inet6Address && (a.getAddress()[0] & 0xfe) == 0xfc);
    }

    public static Request.Builder newRequestBuilder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        boolean hasUserAgent = false;
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
            if ("User-Agent".equalsIgnoreCase(h.getKey())) hasUserAgent = true;
        }
        if (!hasUserAgent) {
            builder.header("User-Agent", DEFAULT_USER_AGENT);
        }
        return builder;
    }
}
