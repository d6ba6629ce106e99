// Stand-in for a package-private part of the Firebase DataTransport CCT backend (transport-backend-cct is served,
// but does not expose this class), under the name the merged class callbacks/CallbackDispatcher uses; only the
// members its copied send branch reaches.
package transport;

import java.net.URL;

public class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
