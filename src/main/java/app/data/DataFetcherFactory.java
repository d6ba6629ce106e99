package app.data;

import F.j_2;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

/**
 * One class serves three fetcher kinds: variant 0 handles ByteBuffer, 1 an untyped object, and any
 * other value a ParcelFileDescriptor.
 */
public final class DataFetcherFactory implements f_2 {
    // Selects which data type this factory handles.
    public final int variant;

    public DataFetcherFactory(int i) {
        this.variant = i;
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final g_2 a(Object obj) {
        switch (this.variant) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return new j_2(byteBuffer, 4);
            case 1:
                return new h_2(obj);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                return new h_2(parcelFileDescriptor);
        }
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final Class b() {
        switch (this.variant) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Variant 1 has no data class, so nothing may ask a variant-1 factory for one.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
