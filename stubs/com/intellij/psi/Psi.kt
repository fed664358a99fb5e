// Host IDE stand-in: PSI of files on disk.
package com.intellij.psi

import com.intellij.json.psi.JsonFile
import com.intellij.lang.Language
import com.intellij.lang.properties.PropertiesLanguage
import com.intellij.lang.properties.psi.impl.*
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlin.io.path.readText

open class PsiElement(val parent: PsiElement?, val startOffset: Int, var endOffset: Int = startOffset) {
  val children = mutableListOf<PsiElement>()
  init { parent?.children?.add(this) }
  open val containingFile: PsiFile get() = parent!!.containingFile
  open val project get() = containingFile.project
  open val text get() = containingFile.text.substring(startOffset, endOffset)
  open val references: Array<PsiReference> get() = emptyArray()

  /**
   * Returns the deepest element spanning the offset, possibly this one, where the IDE returns a
   * leaf token.
   */
  fun findElementAt(offset: Int): PsiElement? =
    children.firstNotNullOfOrNull { it.findElementAt(offset) } ?: takeIf { offset in startOffset until endOffset }
}

open class PsiFile(override val project: Project, val virtualFile: VirtualFile, val language: Language = Language(),
  override val text: String = virtualFile.toNioPath().readText()) : PsiElement(null, 0, text.length) {
  override val containingFile get() = this
}

interface PsiReference { val element: PsiElement }

class PsiManager(private val project: Project) {
  fun findFile(file: VirtualFile) = when (file.name.substringAfterLast('.')) {
    "json" -> JsonFile(project, file)
    "properties" -> PsiFile(project, file, PropertiesLanguage).apply {
      // One regex per line finds keys, unlike the IDE's properties parser.
      Regex("""(?m)^[ \t]*([^#!\s=:][^=:\s]*).*""").findAll(text).forEach {
        val key = it.groups[1]!!.range
        PropertyKeyImpl(PropertyImpl(this, it.range.first, it.range.last + 1), key.first, key.last + 1)
      }
    }
    else -> PsiFile(project, file)
  }

  companion object {
    fun getInstance(project: Project) = PsiManager(project)
  }
}
