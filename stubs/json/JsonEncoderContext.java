// Stand-in for a package-private part of firebase-encoders-json (the JSON encoder of the DataTransport CCT
// backend, not exposed by the library), under the name the merged class callbacks/CallbackDispatcher uses; only
// the members its copied send branch reaches.
package json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonEncoderContext {
    public final Writer jsonWriter;

    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues) {
        this.jsonWriter = writer;
    }

    public JsonEncoderContext encodeValue(Object value) throws IOException {
        jsonWriter.write(value == null ? "null" : "\"" + value + "\"");
        return this;
    }

    public void endNesting() {}
}
