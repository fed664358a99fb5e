// Host IDE stand-in: collection helpers.
package com.intellij.util.containers

object ContainerUtil {
  @JvmStatic fun <T> emptyList() = listOf<T>()

  @JvmStatic fun <T> findInstance(array: Array<*>, aClass: Class<T>) = array.filterIsInstance(aClass).firstOrNull()
}
