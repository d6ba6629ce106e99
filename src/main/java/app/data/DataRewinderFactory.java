/*
 * Glide rewinder factory: build wraps the incoming data in the rewinder for its variant, and
 * getDataClass reports the type that variant accepts.
 */
package app.data;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.DataRewinderRegistry;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

/**
 * One class serves three rewinder kinds: variant 0 handles ByteBuffer, 1 an untyped object, and any
 * other value a ParcelFileDescriptor.
 */
public final class DataRewinderFactory implements DataRewinder.Factory {
    // Selects which data type this factory handles.
    public final int variant;

    public DataRewinderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final DataRewinder build(Object data) {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException when the data is not a ByteBuffer; the
                // ParcelFileDescriptor branch has the same rule.
                return new ByteBufferRewinder((ByteBuffer) data);
            case 1:
                // Builds a new, empty registry on every call and delegates to it, so nothing
                // registered elsewhere applies.
                return new DataRewinderRegistry().build(data);
            default:
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) data);
        }
    }

    @Override
    public final Class getDataClass() {
        // Must agree with build: variant 0 reports ByteBuffer, and any value other than 0 or 1
        // reports ParcelFileDescriptor.
        switch (this.variant) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
