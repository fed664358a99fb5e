/*
 * Collects application.properties, .yml or .yaml files, optionally suffixed as in
 * application-dev.yml, that sit directly in the module's source roots, adding test roots when
 * includeTests is set.
 */
package com.intellij.spring.boot.model

import com.intellij.openapi.module.Module
import com.intellij.openapi.roots.ModuleRootManager

object SpringBootConfigurationFileService {
  private val CONFIG_FILE_NAME = Regex("application(-.+)?\\.(properties|ya?ml)")

  @JvmStatic fun getInstance() = this

  fun findConfigFilesWithImports(module: Module, includeTests: Boolean) = ModuleRootManager.getInstance(module)
    .getSourceRoots(includeTests).flatMap { root -> root.children.filter { CONFIG_FILE_NAME.matches(it.name) } }
}
