// Host IDE stand-in: languages.
package com.intellij.lang

open class Language {
  fun `is`(other: Language) = this == other
}
