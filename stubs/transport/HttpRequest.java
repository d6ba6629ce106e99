// Stand-in for a package-private part of the Firebase DataTransport CCT backend (transport-backend-cct is served,
// but does not expose this class), under the name the merged class callbacks/CallbackDispatcher uses; only the
// members its copied send branch reaches.
package transport;

import java.net.URL;

public class HttpRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public HttpRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
