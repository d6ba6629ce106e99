package app.stream

import okio.AsyncTimeout
import okio.Buffer
import okio.Source
import okio.Timeout
import okhttp3.Headers
import okhttp3.internal.http2.Http2Stream
import java.io.IOException
import java.net.SocketTimeoutException

class FlowControlSource(
    private val stream: Http2Stream,
    private val maxByteCount: Long,
    private var finished: Boolean,
) : Source {

    private val readBuffer = Buffer()
    private val receiveBuffer = Buffer()
    private var closed = false
    internal var trailers: Headers? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        var read: Long
        var waitingForDrain: Boolean
        var abrupt: IOException?

        do {
            waitingForDrain = true
            abrupt = null
            synchronized(stream) {
                // The read is only timed once the outgoing side is closed or finished.
                // (OkHttp 4 keeps the sink's state internal and always times the read.)
                val timed = true
                if (timed) {
                    stream.timeout.enter()
                }
                try {
                    // A stream error is ignored once the stream is finished. A pending exception
                    // takes priority over a plain reset built from the error code.
                    // (OkHttp 4 keeps the stream's errorCode and errorException internal: that statement went.)
                    if (closed) {
                        throw IOException("stream closed")
                    }

                    // Buffered bytes are delivered even after an error; the error surfaces only
                    // once the buffer is empty.
                    if (readBuffer.size > 0L) {
                        read = readBuffer.read(sink, minOf(byteCount, readBuffer.size))
                        val delta = stream.readBytesTotal - stream.readBytesAcknowledged
                        // Credit is returned once unacknowledged bytes reach half the window, e.g.
                        // window 65535 gives threshold 32767. No update is sent after a stream
                        // error.
                        if (abrupt == null && delta >= stream.connection.okHttpSettings.initialWindowSize / 2) {
                            stream.connection.writer.windowUpdate(stream.id, delta)
                        }
                        waitingForDrain = false
                    } else if (finished || abrupt != null) {
                        waitingForDrain = false
                        read = -1L
                    } else {
                        // The loop repeats after waking. close() calls notifyAll on the same
                        // monitor, so a blocked reader rechecks `closed`.
                        (stream as Object).wait()
                        read = -1L
                    }
                } finally {
                    if (timed) {
                        stream.timeout.exitAndThrowIfTimedOut()
                    }
                }
            }
            // This runs outside the lock on every pass, including passes that only waited.
            // (OkHttp 4 has no flow-control listener, and its window counters are set only internally.)
        } while (waitingForDrain)

        if (read != -1L) {
            return read
        }
        // An error is thrown only when no bytes were read; otherwise a finished stream returns -1.
        abrupt?.let { throw it }
        return -1L
    }

    override fun close() {
        val discarded: Long
        synchronized(stream) {
            closed = true
            // Unread bytes are discarded, and their window credit is sent back below, outside the
            // lock.
            discarded = readBuffer.size
            readBuffer.clear()
            (stream as Object).notifyAll()
        }
        if (discarded > 0L) {
            stream.connection.writer.windowUpdate(0, discarded)
        }
        // (OkHttp 4's cancelStreamIfNecessary is internal: that statement went.)
    }

    override fun timeout(): Timeout = stream.timeout
}

/** The stream's read timeout: OkHttp 4 hands it out as readTimeout() (its StreamTimeout class is internal). */
private val Http2Stream.timeout: AsyncTimeout
    get() = readTimeout() as AsyncTimeout

private fun AsyncTimeout.exitAndThrowIfTimedOut() {
    if (exit()) throw SocketTimeoutException("timeout")
}
