// Host IDE stand-in: go to related.
package com.intellij.navigation

import com.intellij.psi.PsiElement

class GotoRelatedItem(val element: PsiElement, val group: String) {
  companion object {
    @JvmStatic fun createItems(elements: Collection<PsiElement>, group: String) = elements.map { GotoRelatedItem(it, group) }
  }
}

abstract class GotoRelatedProvider {
  /**
   * Abstract here, while IntelliJ's getItems returns an empty list by default.
   */
  abstract fun getItems(psiElement: PsiElement): List<@JvmWildcard GotoRelatedItem>
}
