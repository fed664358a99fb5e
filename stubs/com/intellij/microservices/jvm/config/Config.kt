// Host IDE stand-in: configuration keys.
package com.intellij.microservices.jvm.config

import com.intellij.psi.*

class MetaConfigKey(val name: String, private val accessType: AccessType) {
  fun isAccessType(type: AccessType) = accessType == type

  enum class AccessType { NORMAL, MAP_GROUP }
}

class MetaConfigKeyReference<T : PsiElement>(override val element: T) : PsiReference {
  companion object {
    // The stand-in keeps no index of keys, so none resolves.
    @JvmStatic fun getResolvedMetaConfigKey(element: PsiElement): MetaConfigKey? = null
  }
}

object RelaxedNames {
  @JvmStatic fun camelCaseToHyphen(value: String) = value.replace(Regex("(?<=[a-z0-9])[A-Z]")) { "-" + it.value.lowercase() }
}
