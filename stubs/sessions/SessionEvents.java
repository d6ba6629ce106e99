// Stand-in for part of Firebase Sessions (no registry serves it), under the name the merged class
// callbacks/CallbackDispatcher uses; only the members it calls.
package sessions;

import com.google.firebase.encoders.DataEncoder;
import java.io.IOException;
import java.io.Writer;

public final class SessionEvents {
    // Encodes a session event as the JSON text the event logger sends.
    public static final DataEncoder SESSION_EVENT_ENCODER = new DataEncoder() {
        @Override
        public void encode(Object o, Writer writer) throws IOException {
            writer.write(encode(o));
        }

        @Override
        public String encode(Object o) {
            return "{}";
        }
    };
}
