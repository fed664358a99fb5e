// Host IDE stand-in: files on disk.
package com.intellij.openapi.vfs

import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.listDirectoryEntries

data class VirtualFile(private val path: Path) {
  val name get() = path.fileName.toString()
  /**
   * Throws on a plain file, where IntelliJ gives an empty list.
   */
  val children get() = path.listDirectoryEntries().map(::VirtualFile)

  fun findFileByRelativePath(relativePath: String) = path.resolve(relativePath).normalize().takeIf { it.exists() }?.let(::VirtualFile)

  fun toNioPath() = path
}
