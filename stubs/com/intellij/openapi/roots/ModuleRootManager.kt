// Host IDE stand-in: source roots.
package com.intellij.openapi.roots

import com.intellij.openapi.module.Module

class ModuleRootManager(private val module: Module) {
  /**
   * Only the resources folders count, unlike the IDE's configured roots.
   */
  fun getSourceRoots(includingTests: Boolean) = listOf("main", "test").take(if (includingTests) 2 else 1)
    .mapNotNull { module.project.baseDir.findFileByRelativePath("src/$it/resources") }

  companion object {
    fun getInstance(module: Module) = ModuleRootManager(module)
  }
}
