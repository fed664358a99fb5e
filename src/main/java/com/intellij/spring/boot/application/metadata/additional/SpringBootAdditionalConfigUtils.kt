/*
 * Hands each non-test source root's META-INF/additional-spring-configuration-metadata.json to a
 * processor as PSI; the roots are fetched once, at construction.
 */
package com.intellij.spring.boot.application.metadata.additional

import com.intellij.openapi.module.Module
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.psi.*
import com.intellij.util.Processor

class SpringBootAdditionalConfigUtils(private val module: Module) {
  private val resourceRoots = ModuleRootManager.getInstance(module).getSourceRoots(false)

  fun hasResourceRoots() = resourceRoots.isNotEmpty()

  fun processAdditionalMetadataFiles(processor: Processor<in PsiFile>) = resourceRoots.all { root ->
    val file = root.findFileByRelativePath("META-INF/additional-spring-configuration-metadata.json")
    // Roots without the file pass; the processor's first false stops all() and is returned.
    file == null || processor.process(PsiManager.getInstance(module.project).findFile(file))
  }
}
