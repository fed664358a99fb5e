/*
 * Base for intentions that add a key to the module's additional metadata JSON; subclasses supply
 * the checks and public entry points and pass the key's element and text to the protected helpers.
 */
package com.intellij.spring.boot.json.metadata

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.json.psi.JsonFile
import com.intellij.lang.Language
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.*
import com.intellij.spring.boot.application.metadata.additional.SpringBootAdditionalConfigUtils
import com.intellij.util.IncorrectOperationException
import java.io.IOException
import kotlin.io.path.writeText

abstract class BaseDefineLocalMetaConfigKeyIntention {
  abstract val familyName: String

  abstract fun isAvailable(element: PsiElement): Boolean

  protected abstract fun isAvailable(language: Language): Boolean

  abstract fun invoke(project: Project, editor: Editor, file: PsiFile)

  abstract fun generatePreview(project: Project, editor: Editor, file: PsiFile): IntentionPreviewInfo

  /**
   * Language first; no element at the caret means unavailable.
   */
  fun isAvailable(project: Project, editor: Editor, file: PsiFile) =
    isAvailable(file.language) && file.findElementAt(editor.caretModel.offset)?.let { isAvailable(it) } == true

  protected fun invoke(project: Project, file: PsiFile, editor: Editor, keyElement: PsiElement, keyValue: String) {
    SpringBootAdditionalConfigUtils(ModuleUtilCore.findModuleForPsiElement(keyElement)).processAdditionalMetadataFiles { metadata ->
      val properties = (metadata as JsonFile).findPropertiesArray()
      if (properties != null) {
        // Inserts right after the '[', so the entry comes first; for text starting {"properties":
        // [ the bracket is at 15 and insertion at 16.
        val at = properties.startOffset + 1
        // A trailing comma only when other values follow, so an empty array gets the bare entry.
        val comma = if (properties.valueList.isEmpty()) "" else ","
        try {
          metadata.virtualFile.toNioPath().writeText(metadata.text.replaceRange(at, at, "\n    ${entry(keyValue)}$comma"))
        }
        catch (e: IOException) {
          throw IncorrectOperationException(e)
        }
      }
      // False stops after the first root holding a metadata file, so at most one file is edited.
      false
    }
  }

  protected fun generatePreview(project: Project, keyValue: String): IntentionPreviewInfo = IntentionPreviewInfo.CustomDiff("", entry(keyValue))

  private fun entry(keyValue: String) = """{"name": "$keyValue", "type": "java.lang.String"}"""
}
