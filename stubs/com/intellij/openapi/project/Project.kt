// Host IDE stand-in: a Maven project's folder with one module.
package com.intellij.openapi.project

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

class Project(basePath: String) {
  val baseDir = VirtualFile(Path.of(basePath).toAbsolutePath().normalize())
  val module = Module(this)
}
