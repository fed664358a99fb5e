// Host IDE stand-in: intention previews.
package com.intellij.codeInsight.intention.preview

/**
 * Unlike IntelliJ's CustomDiff, this one takes no file type.
 */
open class IntentionPreviewInfo {
  class CustomDiff(val originalText: String, val modifiedText: String) : IntentionPreviewInfo()

  companion object {
    @JvmField val EMPTY = IntentionPreviewInfo()
  }
}
