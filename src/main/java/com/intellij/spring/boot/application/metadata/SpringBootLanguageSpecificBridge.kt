/*
 * Declares a config language's hooks: feeding references to one key in additional configuration
 * files to a consumer, and collecting a module's keys within a search scope as
 * SpringBootConfigKeysData.
 */
package com.intellij.spring.boot.application.metadata

import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.Module
import com.intellij.psi.PsiReference
import com.intellij.psi.search.*
import com.intellij.util.Processor

interface SpringBootLanguageSpecificBridge {
  fun processAdditionalConfigFiles(module: Module, scope: SearchScope, key: MetaConfigKey, consumer: Processor<in PsiReference>): Boolean

  fun collectKeysInModule(module: Module, searchScope: GlobalSearchScope): SpringBootConfigKeysData
}

class SpringBootConfigKeysData(val keys: List<MetaConfigKey>)
