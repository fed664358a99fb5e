// Host IDE stand-in: JSON PSI.
package com.intellij.json.psi

import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.*

class JsonFile(project: Project, virtualFile: VirtualFile) : PsiFile(project, virtualFile) {
  private var pos = 0
  // Malformed text leaves topLevelValue null, whereas the IDE's JSON PSI still builds a tree with
  // error elements.
  val topLevelValue: JsonValue? = runCatching { parse(this) }.getOrNull()

  private fun skipSpaces(): Char {
    while (text[pos].isWhitespace()) pos++
    return text[pos]
  }

  private fun parse(parent: PsiElement): JsonValue {
    val first = skipSpaces()
    val value = when (first) {
      '{' -> JsonObject(parent, pos)
      '[' -> JsonArray(parent, pos)
      '"' -> JsonStringLiteral(parent, pos)
      else -> JsonValue(parent, pos)
    }
    pos++
    when (first) {
      '{', '[' -> {
        while (skipSpaces() != '}' && text[pos] != ']') {
          if (first == '[') parse(value)
          else JsonProperty(value, pos).apply { parse(this); skipSpaces(); pos++; parse(this); endOffset = pos }
          if (skipSpaces() == ',') pos++
        }
        pos++
      }
      '"' -> {
        while (text[pos] != '"') pos += if (text[pos] == '\\') 2 else 1
        pos++
      }
      else -> while (pos < text.length && text[pos] !in " \t\r\n,]}") pos++
    }
    return value.apply { endOffset = pos }
  }
}

open class JsonValue(parent: PsiElement, start: Int) : PsiElement(parent, start)

class JsonObject(parent: PsiElement, start: Int) : JsonValue(parent, start) {
  fun findProperty(name: String) = children.filterIsInstance<JsonProperty>().find { it.name == name }
}

class JsonArray(parent: PsiElement, start: Int) : JsonValue(parent, start) {
  val valueList get() = children.filterIsInstance<JsonValue>()
}

class JsonProperty(parent: PsiElement, start: Int) : PsiElement(parent, start) {
  val name get() = (children[0] as JsonStringLiteral).value
  val value get() = children[1] as JsonValue
}

class JsonStringLiteral(parent: PsiElement, start: Int) : JsonValue(parent, start) {
  val value: String
    get() = Regex("""\\(u....|.)""").replace(text.substring(1, text.length - 1)) {
      val escaped = it.groupValues[1]
      if (escaped.length > 1) escaped.drop(1).toInt(16).toChar().toString()
      else "\b\u000c\n\r\t".getOrNull("bfnrt".indexOf(escaped))?.toString() ?: escaped
    }

  /**
   * Every string literal gets a config key reference, unlike the IDE, where contributors decide.
   */
  override val references get() = arrayOf<PsiReference>(MetaConfigKeyReference(this))
}
