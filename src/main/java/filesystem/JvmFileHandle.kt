/*
 * Exposes a RandomAccessFile as a read-only okio handle. The handle's lock guards closed and
 * openCount, while its monitor serialises file access. newSource counts each source it opens, and
 * close leaves the file open while that count is nonzero.
 */
package filesystem

import java.io.Closeable
import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okio.Source

class JvmFileHandle(
    val randomAccessFile: RandomAccessFile,
) : okio.FileHandle(false), Closeable {
    var closed = false
    var openCount = 0

    override fun protectedSize(): Long {
        lock.withLock {
            check(!closed) { "closed" }
        }
        synchronized(this) {
            return randomAccessFile.length()
        }
    }

    fun newSource(position: Long): Source {
        lock.withLock {
            check(!closed) { "closed" }
            openCount++
        }
        return source(position)
    }

    override fun protectedClose() {
        lock.withLock {
            if (closed) return
            closed = true
            // Open sources keep the file open until the last one is closed.
            if (openCount != 0) return
        }
        synchronized(this) {
            randomAccessFile.close()
        }
    }

    /**
     * seek and read share one file pointer, so both sit in a single synchronized block, which
     * keeps concurrent positioned reads from interleaving; read gives -1 at end of file.
     */
    override fun protectedRead(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int =
        synchronized(this) { randomAccessFile.seek(fileOffset); randomAccessFile.read(array, arrayOffset, byteCount) }
    override fun protectedWrite(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int) = throw IllegalStateException("file handle is read-only")
    override fun protectedFlush() = Unit
    override fun protectedResize(size: Long) = throw IllegalStateException("file handle is read-only")
}
