package filesystem

import java.io.Closeable
import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FileHandle(
    val randomAccessFile: RandomAccessFile,
) : Closeable {
    var closed = false
    var openCount = 0
    val lock = ReentrantLock()

    fun size(): Long {
        lock.withLock {
            check(!closed) { "closed" }
        }
        synchronized(this) {
            return randomAccessFile.length()
        }
    }

    fun newSource(position: Long): FileHandleSource {
        lock.withLock {
            check(!closed) { "closed" }
            // Counted under the same lock as closed, so no source can be opened once close has
            // marked the handle.
            openCount++
        }
        return FileHandleSource(this, position)
    }

    override fun close() {
        lock.withLock {
            if (closed) return
            closed = true
            // Open sources keep the file open until the last one is closed.
            if (openCount != 0) return
        }
        // Reached only when no sources are counted; file access is serialized on this object.
        synchronized(this) {
            randomAccessFile.close()
        }
    }
}
