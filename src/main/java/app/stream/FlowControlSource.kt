package app.stream

import filesystem.Buffer
import filesystem.Source
import filesystem.Timeout
import http.Logger
import java.io.IOException

class FlowControlSource(
    private val connection: Http2Connection,
    private val limit: Long,
    private var finished: Boolean,
) : Source {

    private val readBuffer = Buffer()
    private val pendingBuffer = Buffer()
    private var closed = false
    internal var logger: Logger? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        var read: Long
        var waitingForDrain: Boolean
        var abrupt: IOException?

        do {
            waitingForDrain = true
            abrupt = null
            synchronized(connection) {
                // The read is only timed once the outgoing side is closed or finished.
                val timed = connection.sink.closed || connection.sink.finished
                if (timed) {
                    connection.timeout.enter()
                }
                try {
                    // A stream error is ignored once the stream is finished. A pending exception
                    // takes priority over a plain reset built from the error code.
                    abrupt = connection.errorCode?.takeIf { !finished }
                        ?.let { connection.pendingException ?: StreamResetException(connection.errorCode!!) }
                    if (closed) {
                        throw IOException("stream closed")
                    }

                    // Buffered bytes are delivered even after an error; the error surfaces only
                    // once the buffer is empty.
                    if (readBuffer.size > 0L) {
                        read = readBuffer.read(sink, minOf(byteCount, readBuffer.size))
                        connection.windowCounter.update(read, 0L)
                        val delta = connection.windowCounter.current()
                        // Credit is returned once unacknowledged bytes reach half the window, e.g.
                        // window 65535 gives threshold 32767. No update is sent after a stream
                        // error.
                        if (abrupt == null && delta >= connection.writer.settings.windowSize() / 2) {
                            connection.writer.windowUpdateLater(connection.id, delta)
                            connection.windowCounter.update(0L, delta)
                        }
                        waitingForDrain = false
                    } else if (finished || abrupt != null) {
                        waitingForDrain = false
                        read = -1L
                    } else {
                        // The loop repeats after waking. close() calls notifyAll on the same
                        // monitor, so a blocked reader rechecks `closed`.
                        connection.waitForData()
                        read = -1L
                    }
                } finally {
                    if (timed) {
                        connection.timeout.exitAndThrowIfTimedOut()
                    }
                }
            }
            // This runs outside the lock on every pass, including passes that only waited.
            connection.writer.flowControl.onStreamBytesDrained(connection.windowCounter)
        } while (waitingForDrain)

        if (read != -1L) {
            return read
        }
        // An error is thrown only when no bytes were read; otherwise a finished stream returns -1.
        abrupt?.let { throw it }
        return -1L
    }

    override fun close() {
        val r: Long
        synchronized(connection) {
            closed = true
            // Unread bytes are discarded, and their window credit is sent back below, outside the
            // lock.
            r = readBuffer.size
            readBuffer.clear()
            (connection as Object).notifyAll()
        }
        if (r > 0L) {
            connection.writer.windowUpdate(r)
        }
        connection.releaseWindow()
    }

    override fun timeout(): Timeout = connection.timeout
}
