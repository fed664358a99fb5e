// Host IDE stand-in: search scopes.
package com.intellij.psi.search

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile

open class SearchScope(private val root: VirtualFile) {
  fun contains(file: VirtualFile) = file.toNioPath().startsWith(root.toNioPath())
}

class GlobalSearchScope(root: VirtualFile) : SearchScope(root) {
  companion object {
    /**
     * Spans the whole project folder, not only module sources.
     */
    fun moduleScope(module: Module) = GlobalSearchScope(module.project.baseDir)
  }
}
