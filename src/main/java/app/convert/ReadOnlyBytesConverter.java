/*
 * Turns a Glide resource into bytes when the mode is non-zero: the GifDrawable's buffer is read
 * and the bytes are wrapped in a BytesResource. Mode 0, which the shared IDENTITY instance uses,
 * hands the input back unchanged.
 */
package app.convert;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Triple;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class ReadOnlyBytesConverter implements Converter {
    public static final ReadOnlyBytesConverter IDENTITY = new ReadOnlyBytesConverter(0);
    public final int mode;

    public ReadOnlyBytesConverter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transcode(Resource glideResource, Options options) {
        byte[] bytes;
        switch (this.mode) {
            case 0:
                return glideResource;
            default:
                // Any non-zero mode expects the resource to hold a GifDrawable, and the cast
                // throws ClassCastException otherwise. asReadOnlyBuffer gives a view with its own
                // position, so the drawable's buffer position is never moved.
                ByteBuffer buffer = ((GifDrawable) glideResource.get()).getBuffer().asReadOnlyBuffer();
                Triple<byte[], Integer, Integer> safeArray = null;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    safeArray = new Triple<>(buffer.array(), buffer.arrayOffset(), buffer.limit());
                }
                // Reuse the backing array only when it covers exactly the whole buffer; otherwise copy.
                if (safeArray == null || safeArray.getSecond() != 0 || safeArray.getThird() != safeArray.getFirst().length) {
                    ByteBuffer copySource = buffer.asReadOnlyBuffer();
                    // The copy covers index 0 up to limit, whatever the current position is. For
                    // example, a limit of 100 gives a 100-byte array, and it is filled after the
                    // position is reset to 0 below.
                    byte[] copy = new byte[copySource.limit()];
                    ((Buffer) copySource).position(0);
                    copySource.get(copy);
                    bytes = copy;
                } else {
                    bytes = buffer.array();
                }
                return new BytesResource(bytes);
        }
    }
}
