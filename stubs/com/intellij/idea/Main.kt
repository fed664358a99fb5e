// Host IDE stand-in: runs the plug-in on a file of a project folder.
package com.intellij.idea

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo.CustomDiff
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType.MAP_GROUP
import com.intellij.openapi.editor.*
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiManager
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.spring.boot.json.additional.SpringBootAdditionalConfigGotoRelatedProvider
import com.intellij.spring.boot.json.metadata.SpringBootJsonBridge
import com.intellij.spring.boot.json.properties.SpringBootApplicationPropertiesDefineLocalMetaConfigKeyIntention

/**
 * Unlike the IDE launcher, which starts the IDE, this takes a folder, a file in it and a caret
 * offset and prints the plug-in's results.
 */
fun main(args: Array<String>) {
  val project = Project(args[0])
  val module = project.module
  val file = PsiManager.getInstance(project).findFile(project.baseDir.findFileByRelativePath(args[1])!!)
  for (item in SpringBootAdditionalConfigGotoRelatedProvider().getItems(file)) {
    println("${item.group}: ${item.element.containingFile.virtualFile.toNioPath()}")
  }
  val bridge = SpringBootJsonBridge()
  val scope = GlobalSearchScope.moduleScope(module)
  for (key in bridge.collectKeysInModule(module, scope).keys) {
    println(key.name + if (key.isAccessType(MAP_GROUP)) " (map group)" else "")
    bridge.processAdditionalConfigFiles(module, scope, key) { println("  ${it.element.text}"); true }
  }
  val intention = SpringBootApplicationPropertiesDefineLocalMetaConfigKeyIntention()
  val editor = Editor(CaretModel(args[2].toInt()))
  if (intention.isAvailable(project, editor, file)) {
    println(intention.familyName)
    println((intention.generatePreview(project, editor, file) as CustomDiff).modifiedText)
    intention.invoke(project, editor, file)
  }
}
