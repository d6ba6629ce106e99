/*
 * Swaps BasicFileSystem's java.io.File metadata and move for java.nio.file calls while keeping its
 * read paths. Attributes are read without following links, so a symbolic link describes itself and
 * reports its target unnormalised. Moves ask for an atomic, replacing move, turning a missing
 * source into FileNotFoundException and an unsupported move into IOException.
 */
package filesystem

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import okio.FileMetadata
import okio.Path
import okio.Path.Companion.toOkioPath

public class NioFileSystem : BasicFileSystem() {
  /**
   * A time of zero milliseconds is treated as unknown and becomes null.
   */
  private fun FileTime.fileTimeOrNull(): Long? {
    val result = toMillis()
    return if (result == 0L) null else result
  }

  override fun metadataOrNull(path: Path): FileMetadata? {
    val nioPath = path.toNioPath()
    // Any FileSystemException, such as denied access, also gives null.
    val attributes = try {
      Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    } catch (_: FileSystemException) {
      return null // File does not exist.
    }

    val symlinkTarget = if (attributes.isSymbolicLink) {
      // Called only for links, since readSymbolicLink throws on anything else.
      Files.readSymbolicLink(nioPath).toOkioPath(normalize = false)
    } else {
      null
    }

    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkTarget,
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.fileTimeOrNull(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.fileTimeOrNull(),
      lastAccessedAtMillis = attributes.lastAccessTime()?.fileTimeOrNull(),
    )
  }

  override fun atomicMove(source: Path, target: Path) {
    try {
      Files.move(
        source.toNioPath(),
        target.toNioPath(),
        StandardCopyOption.ATOMIC_MOVE,
        StandardCopyOption.REPLACE_EXISTING,
      )
    } catch (e: NoSuchFileException) {
      throw FileNotFoundException(e.message)
    } catch (_: UnsupportedOperationException) {
      throw IOException("atomic move not supported")
    }
  }

  override fun toString() = "NioSystemFileSystem"
}
