// Host IDE stand-in: string helpers.
package com.intellij.openapi.util.text

object StringUtil {
  @JvmStatic fun startsWith(text: String, prefix: String) = text.startsWith(prefix)

  @JvmStatic fun equals(first: String?, second: String?) = first == second
}
