// Host IDE stand-in: .properties PSI.
package com.intellij.lang.properties.psi.impl

import com.intellij.psi.PsiElement

class PropertyImpl(parent: PsiElement, start: Int, end: Int) : PsiElement(parent, start, end) {
  /**
   * Gives the raw text of the first child, without the unescaping IntelliJ applies to keys.
   */
  val name get() = children[0].text
}

class PropertyKeyImpl(parent: PsiElement, start: Int, end: Int) : PsiElement(parent, start, end)
