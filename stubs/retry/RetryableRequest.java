// Stand-in for a package-private part of the Firebase DataTransport CCT backend (transport-backend-cct is served,
// but does not expose this class), under the name the merged class callbacks/CallbackDispatcher uses; only the
// members its copied send branch reaches.
package retry;

import java.io.IOException;
import transport.HttpResponse;

public interface RetryableRequest {
    HttpResponse send(Object request) throws IOException;
}
