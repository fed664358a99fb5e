// Host IDE stand-in: modules.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

class Module(val project: Project)

object ModuleUtilCore {
  /**
   * Never null here; the IDE's version returns null outside modules.
   */
  @JvmStatic fun findModuleForPsiElement(element: PsiElement) = element.project.module
}
