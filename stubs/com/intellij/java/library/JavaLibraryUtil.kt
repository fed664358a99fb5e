// Host IDE stand-in: libraries named in pom.xml.
package com.intellij.java.library

import com.intellij.openapi.project.Project
import kotlin.io.path.readText

object JavaLibraryUtil {
  fun hasLibraryJar(project: Project, coordinates: String): Boolean {
    val (group, artifact) = coordinates.split(":")
    // Matches pom.xml text, not the project's library jars.
    val pom = project.baseDir.findFileByRelativePath("pom.xml")?.toNioPath()?.readText() ?: return false
    return "<groupId>$group</groupId>" in pom && "<artifactId>$artifact" in pom
  }
}
