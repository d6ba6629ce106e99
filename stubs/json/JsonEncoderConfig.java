// Stand-in for a package-private part of firebase-encoders-json (the JSON encoder of the DataTransport CCT
// backend, not exposed by the library), under the name the merged class callbacks/CallbackDispatcher uses; only
// the members its copied send branch reaches.
package json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import java.util.HashMap;
import java.util.Map;

public class JsonEncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder;
    public boolean ignoreNullValues;
}
