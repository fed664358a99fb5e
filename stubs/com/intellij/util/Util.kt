// Host IDE stand-in: processors and helpers.
package com.intellij.util

fun interface Processor<T> { fun process(t: T): Boolean }

class CommonProcessors {
  class CollectProcessor<T> : Processor<T> {
    val results = mutableListOf<T>()

    override fun process(t: T) = results.add(t)
  }
}

object ObjectUtils {
  @JvmStatic fun <T> tryCast(obj: Any?, clazz: Class<T>): T? = if (clazz.isInstance(obj)) clazz.cast(obj) else null
}

class IncorrectOperationException(cause: Throwable) : RuntimeException(cause)
