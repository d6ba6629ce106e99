package app.convert;

import F.B_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import w.h_2;

import y.E_2;

public final class ReadOnlyBytesConverter implements Converter {
    /**
     * Mode 0 passes the resource through unchanged, so this shared instance does no work.
     */
    public static final ReadOnlyBytesConverter IDENTITY = new ReadOnlyBytesConverter(0);
    public final int mode;

    public ReadOnlyBytesConverter(int i) {
        this.mode = i;
    }

    @Override
    public final E_2 apply(E_2 glideResource, h_2 options) {
        byte[] bytes;
        switch (this.mode) {
            case 0:
                return glideResource;
            default:
                // The read-only view has its own position and limit, so the copy below never moves
                // the source buffer's position.
                ByteBuffer buffer = ((J.c) glideResource.get()).b.a.a.d.asReadOnlyBuffer();
                AtomicReference atomicReference = R.b.a;
                G1.h_2 safeArray = null;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    safeArray = new G1.h_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
                }
                // Reuse the backing array only when it covers exactly the whole buffer; otherwise copy.
                if (safeArray == null || safeArray.a != 0 || safeArray.b != ((byte[]) safeArray.c).length) {
                    ByteBuffer copySource = buffer.asReadOnlyBuffer();
                    byte[] copy = new byte[copySource.limit()];
                    ((Buffer) copySource).position(0);
                    copySource.get(copy);
                    bytes = copy;
                } else {
                    bytes = buffer.array();
                }
                return new B_2(bytes);
        }
    }
}
