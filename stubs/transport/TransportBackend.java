// Stand-in for a package-private part of the Firebase DataTransport CCT backend (transport-backend-cct is served,
// but does not expose this class), under the name the merged class callbacks/CallbackDispatcher uses; only the
// members its copied send branch reaches.
package transport;

public class TransportBackend {
    public int readTimeout = 40000;
    public Encoder dataEncoder = new Encoder();

    // The backend's JSON data encoder; config is the builder it was made from.
    public static class Encoder {
        public Object config = new json.JsonEncoderConfig();
    }
}
