/*
 * Serves the platform file system through java.io.File and hands every call not overridden here on
 * to FileSystem.SYSTEM. Metadata comes from File queries, and reads go through either a
 * RandomAccessFile-backed JvmFileHandle or a FileInputStream source. Moves use renameTo, and
 * subclasses may replace metadata and moves but not the two read paths.
 */
package filesystem

import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import okio.FileMetadata
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Source
import okio.source

public open class BasicFileSystem : ForwardingFileSystem(FileSystem.SYSTEM) {
  override fun metadataOrNull(path: Path): FileMetadata? {
    val jvmFile = path.toFile()

    val isRegularFile = jvmFile.isFile
    val isDirectory = jvmFile.isDirectory
    val lastModifiedAtMillis = jvmFile.lastModified()
    val size = jvmFile.length()

    // File reports false or 0 for a missing path, so null needs all four values blank and exists()
    // false; an empty existing file keeps its metadata.
    if (
      !isRegularFile &&
      !isDirectory &&
      lastModifiedAtMillis == 0L &&
      size == 0L &&
      !jvmFile.exists()
    ) {
      return null // isn't a directory, file or symbolic link.
    }

    return FileMetadata(
      isRegularFile = isRegularFile,
      isDirectory = isDirectory,
      symlinkTarget = null,
      size = size,
      createdAtMillis = null,
      lastModifiedAtMillis = lastModifiedAtMillis,
      lastAccessedAtMillis = null,
    )
  }

  final override fun openReadOnly(file: Path): okio.FileHandle {
    val jvmFile = file.toFile()
    return JvmFileHandle(RandomAccessFile(jvmFile, "r"))
  }

  final override fun source(file: Path): Source {
    val jvmFile = file.toFile()
    return FileInputStream(jvmFile).source()
  }

  override fun atomicMove(source: Path, target: Path) {
    // renameTo signals failure only by returning false.
    if (!source.toFile().renameTo(target.toFile())) {
      throw IOException("failed to move $source to $target")
    }
  }

  override fun toString() = "JvmSystemFileSystem"
}
