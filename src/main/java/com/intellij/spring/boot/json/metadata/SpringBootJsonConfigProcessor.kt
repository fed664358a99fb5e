/*
 * Collects keys declared in the module's additional metadata JSON files within a search scope, and
 * locates their properties array.
 */
package com.intellij.spring.boot.json.metadata

import com.intellij.json.psi.*
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType.*
import com.intellij.openapi.module.Module
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.spring.boot.application.metadata.SpringBootConfigKeysData
import com.intellij.spring.boot.application.metadata.additional.SpringBootAdditionalConfigUtils

fun parseAdditionalConfigMetadataFiles(module: Module, searchScope: GlobalSearchScope) = SpringBootConfigKeysData(buildList {
  SpringBootAdditionalConfigUtils(module).processAdditionalMetadataFiles { file ->
    if (file is JsonFile && searchScope.contains(file.virtualFile)) {
      for (entry in file.findPropertiesArray()?.valueList.orEmpty()) {
        if (entry !is JsonObject) continue
        val name = (entry.findProperty("name")?.value as? JsonStringLiteral)?.value ?: continue
        val type = (entry.findProperty("type")?.value as? JsonStringLiteral)?.value
        // A type such as java.util.Map<String,String> gives MAP_GROUP; a missing or other type
        // gives NORMAL.
        add(MetaConfigKey(name, if (type?.startsWith("java.util.Map") == true) MAP_GROUP else NORMAL))
      }
    }
    true
  }
})

/**
 * Null unless the top level is an object whose properties value is an array.
 */
internal fun JsonFile.findPropertiesArray() = (topLevelValue as? JsonObject)?.findProperty("properties")?.value as? JsonArray
